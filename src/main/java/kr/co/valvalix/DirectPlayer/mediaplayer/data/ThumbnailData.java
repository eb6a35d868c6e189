/*
 * Holds one video thumbnail as a list item: a bitmap, a path and a time. The constructor never
 * leaves the bitmap null. It either copies the source into a mutable RGB_565 bitmap or makes a 1x1
 * placeholder, so the item keeps its own pixels whatever the caller later does with its bitmap.
 * getInterfaceInstance hands the list adapter a MediaThumbnailGridItemFactory to build the item's
 * view.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.data;

import android.content.Context;
import android.graphics.Bitmap;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.module.MediaThumbnailGridItemFactory;

public class ThumbnailData implements WithListItemInterface{

	private String	thumbnailPath;
	private long thumbnailTime;
	private Bitmap thumbnailBitmap;

	public ThumbnailData(Bitmap thumbnail){
		if(thumbnail != null && !thumbnail.isRecycled()){
			// RGB_565 drops alpha and takes 2 bytes per pixel, so a 320x180 thumbnail needs
			// 115,200 bytes instead of 230,400 in ARGB_8888.
			thumbnailBitmap = thumbnail.copy(Bitmap.Config.RGB_565, true);
		}else{
			thumbnailBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		}
	}

	public Bitmap getThumbnailBitmap() {
		return thumbnailBitmap;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public long getThumbnailTime() {
		return thumbnailTime;
	}
	public String getThumbnailTimeString(){

		return "";
	}

	/**
	 * Stores the given bitmap as is, without the copy or null fallback the constructor applies.
	 */
	public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
		this.thumbnailBitmap = thumbnailBitmap;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setThumbnailTime(long thumbnailTime) {
		this.thumbnailTime = thumbnailTime;
	}

	@Override
	public long getId() {
		return 0;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(Context context, WithListAdapter adapter) {
		return new MediaThumbnailGridItemFactory(context, adapter);
	}


}
