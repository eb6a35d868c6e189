/*
 * Caches the title, thumbnail and checkbox views of one bookmark row together with a thumbnail
 * loader, so rows are bound without repeated view lookups.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;

class BookmarkViewHolder {
	final MediaBookmarkItemFactory factory;

	public BookmarkViewHolder(MediaBookmarkItemFactory factory, View view) {
		this.factory = factory;

		// All three ids must exist in the row layout, or findViewById leaves the matching field
		// null.
		titleView = (TextView) view.findViewById(R.id.list_bookmark_title_text);
		thumbnailView = (ImageView) view.findViewById(R.id.list_bookmark_thumbnail_image);
		checkBox = (CheckBox) view.findViewById(R.id.list_bookmark_check);

		if (thumbnailManager == null) {
			// Taken from ThumbnailManager.getInstance using the row view's context.
			thumbnailManager = ThumbnailManager.getInstance(view.getContext());
		}
	}

	TextView titleView;
	ImageView thumbnailView;
	CheckBox checkBox;
	ThumbnailManager thumbnailManager;
}
