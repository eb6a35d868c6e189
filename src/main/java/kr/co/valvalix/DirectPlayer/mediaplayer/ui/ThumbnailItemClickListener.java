/*
 * Finishes the thumbnail screen with the tapped thumbnail's time as its result. The grid position
 * indexes thumbnailData, the list ThumbnailSortHandler sorts and hands to the adapter, so the tap
 * picks the thumbnail shown at that spot.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.ThumbnailData;

class ThumbnailItemClickListener implements AdapterView.OnItemClickListener
{
	final MediaThumbnailActivity activity;

	ThumbnailItemClickListener(MediaThumbnailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position,
			long id )
	{
		// Returns the tapped thumbnail's time under this extra key with this result code. The
		// caller must match both.
		long time = ((ThumbnailData) activity.thumbnailData.get( position )).getThumbnailTime();
		Intent resultIntent = new Intent();
		resultIntent.putExtra( StartActivityManager.RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS, time );
		activity.setResult( StartActivityManager.RESULT_CODE_THUMBNAIL_ACTIVITY_SUCCESS, resultIntent );
		activity.finish();
	}
}
