/*
 * List adapter for thumbnail items that can free their bitmaps.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.module;

import android.content.Context;
import android.graphics.Bitmap;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.ThumbnailData;

public class MediaThumbnailGridAdapter extends WithListAdapter {

	/**
	 * Recycles each non-null item's bitmap, which cannot be drawn again afterwards. The list is
	 * emptied only after every item has been visited.
	 */
	public void release() {
		ThumbnailData data;
		for(int i = 0; i < getCount(); i++) {
			data = (ThumbnailData) getItem(i);
			if(data != null) {
				Bitmap bitmap = data.getThumbnailBitmap();
				if(bitmap != null) {
					bitmap.recycle();
				}
			}
		}
		mItemList.clear();
	}
	public MediaThumbnailGridAdapter(Context context) {
		super(context);
	}

}
