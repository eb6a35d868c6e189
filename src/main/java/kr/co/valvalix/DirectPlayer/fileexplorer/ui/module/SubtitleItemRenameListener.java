/*
 * Sends a subtitle row's rename button tap to the main file explorer screen with the row position
 * taken from the view tag.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.view.View;

import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;

class SubtitleItemRenameListener implements View.OnClickListener {
	final SubtitleSelectItemFactory factory;

	SubtitleItemRenameListener(SubtitleSelectItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored outside FileExplorerMainActivity or without a position tag, keeping the
		// casts below from failing.
		if (factory.context instanceof FileExplorerMainActivity
				&& view.getTag() != null) {
			int position = (Integer) view.getTag();
			FileExplorerMainActivity mainActivity = (FileExplorerMainActivity) factory.context;
			mainActivity.onRenameButtonClick(position);
		}
	}
}
