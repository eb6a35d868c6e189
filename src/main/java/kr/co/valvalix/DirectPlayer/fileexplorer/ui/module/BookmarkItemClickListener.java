/*
 * Handles taps on a bookmark row: in check mode the row's selection is updated and the list
 * redrawn, otherwise the bookmarked movie at that position is played.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.view.View;

import kr.co.valvalix.DirectPlayer.fileexplorer.ui.MediaBookmarkViewerActivity;

class BookmarkItemClickListener implements View.OnClickListener {
	final MediaBookmarkItemFactory factory;

	BookmarkItemClickListener(MediaBookmarkItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onClick(View v) {

		int position = (Integer) v.getTag();
		if (factory.adapter.getCheckMode()) {
			factory.adapter.setChecked(position);
			// Redraws the rows so their checkboxes show the new selection.
			factory.adapter.notifyDataSetChanged();
		} else {

			if (factory.context instanceof MediaBookmarkViewerActivity) {
				((MediaBookmarkViewerActivity) factory.context).onFileMoviePlay(position);
			}
		}
	}
}
