/*
 * Caches a thumbnail cell's time label and image view, looked up once, so binding data needs no
 * repeated findViewById calls.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;

public class MediaThumbnailItemHolder {
	TextView timeText;
	ImageView thumbnailView;
	
	public MediaThumbnailItemHolder(View v) {
		timeText = (TextView)v.findViewById(R.id.text_thumb_grid_item_time);
		thumbnailView = (ImageView)v.findViewById(R.id.image_thumb_grid_item_thumbail);
	}
}
