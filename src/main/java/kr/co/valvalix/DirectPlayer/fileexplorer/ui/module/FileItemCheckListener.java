/*
 * Applies a file row's checkbox change to the list adapter owned by the main file explorer screen,
 * using the row position held in the checkbox tag.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.widget.CompoundButton;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;

class FileItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FileExplorerListFileItemFactory factory;

	FileItemCheckListener(FileExplorerListFileItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		int position = (Integer) compoundButton.getTag();

		// Cast without a check, so the factory's context must be a FileExplorerMainActivity or a
		// ClassCastException is thrown.
		FileExplorerMainActivity mainActivity = (FileExplorerMainActivity) factory.context;
		WithListAdapter adapter = mainActivity.getFileListAdapter();
		adapter.setChecked(position, checked);
	}
}
