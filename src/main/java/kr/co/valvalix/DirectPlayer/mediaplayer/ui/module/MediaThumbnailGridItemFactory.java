/*
 * Builds and fills grid cells for thumbnails. createView inflates the cell layout and attaches a
 * holder as the view's tag. setData later reads that holder back to show a thumbnail's bitmap and
 * its time.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.ThumbnailData;
import kr.co.valvalix.DirectPlayer.utils.Convertor;

public class MediaThumbnailGridItemFactory implements WithListItemFactoryInterface {

	private Context context;
	
	public MediaThumbnailGridItemFactory(Context context, WithListAdapter listAdapter) {
		this.context = context;
	}

	/**
	 * The passed-in view is not reused; each call inflates a fresh cell with no parent.
	 */
	@Override
	public View createView(View selectedView) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflatedView = inflater.inflate(R.layout.thumb_grid_item, null);
		MediaThumbnailItemHolder holder = new MediaThumbnailItemHolder(inflatedView);
		inflatedView.setTag(holder);
		return inflatedView;
	}

	/**
	 * Expects a view made by createView, whose tag must be a MediaThumbnailItemHolder, and a
	 * ThumbnailData item. The time label is formatted by Convertor.getTimeString.
	 */
	@Override
	public void setData(View view, Object dataItem, int position) {
		ThumbnailData thumbnail = (ThumbnailData) dataItem;
		MediaThumbnailItemHolder holder = (MediaThumbnailItemHolder) view.getTag();
		holder.thumbnailView.setImageBitmap(thumbnail.getThumbnailBitmap());
		holder.timeText.setText(Convertor.getTimeString(thumbnail.getThumbnailTime(), false));
	}
}
