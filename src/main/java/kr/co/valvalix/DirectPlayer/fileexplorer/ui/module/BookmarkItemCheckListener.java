/*
 * Relays a bookmark row's checkbox state to the factory's adapter, keyed by the row position
 * stored in the checkbox tag.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.widget.CompoundButton;

class BookmarkItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MediaBookmarkItemFactory factory;

	BookmarkItemCheckListener(MediaBookmarkItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// A missing tag fails when unboxed.
		int position = (Integer) compoundButton.getTag();
		factory.adapter.setChecked(position, checked);
	}
}
