/*
 * Sorts the loaded thumbnails with the activity's comparator and hands the list to the grid
 * adapter, refreshing it; a null or empty list leaves the grid unchanged.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class ThumbnailSortHandler extends Handler
{
	final MediaThumbnailActivity activity;

	ThumbnailSortHandler(MediaThumbnailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		
		if(activity.thumbnailData != null && activity.thumbnailData.size() > 0)
		{
			Collections.sort(activity.thumbnailData, activity.comparator);
			activity.gridAdapter.setDataList(activity.thumbnailData);
			activity.gridAdapter.notifyDataSetChanged();
		}
	}
}
