/*
 * Routes clicks from the explorer's title-bar right button, refresh button and edit-bar buttons to
 * actions on the owning FileExplorerMainActivity, reading and changing that activity's
 * package-visible fields directly. The move and delete buttons act on the items the list adapter
 * currently has checked. The create-folder and delete dialogs hand their confirm buttons to
 * listener objects held by the activity, so this class only opens those dialogs.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;

class ExplorerButtonClickListener implements View.OnClickListener {
	
	final FileExplorerMainActivity activity;
	
	ExplorerButtonClickListener(FileExplorerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.button_right:
			// Flips edit mode based on the adapter's current check mode; setListViewEditMode also
			// swaps the bottom layouts and clears every check when leaving.
			if( activity.fileListAdapter.getCheckMode() == true ) {
				activity.setListViewEditMode(false);
			} else {
				activity.setListViewEditMode(true);
			}
			break;
		case R.id.explorer_main_refresh_button:
			activity.refresh();
			break;
		case R.id.explorer_edit_all_select_button:
			activity.fileListAdapter.setAllCheckedToggle();
			// The redraw is needed so the list shows the toggled check states.
			activity.fileListAdapter.notifyDataSetChanged();
			break;
		// This opens a create-folder dialog, though the button id says rename. The
		// new field replaces activity.renameEditText, which the rename dialog also uses.
		case R.id.exlorer_edit_rename_button:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);

			alertDialog.setTitle(activity.getResources().getString(2131165252));
			alertDialog.setMessage(activity.getResources().getString(2131165253));

			// Set an EditText view to get user input 
			activity.renameEditText = new EditText(activity.context);
			alertDialog.setView(activity.renameEditText);

			// The negative button confirms; the neutral button has a null listener and only closes
			// the dialog.
			alertDialog.setNegativeButton(activity.getResources().getString(2131165233), activity.createFolderListener);

			alertDialog.setNeutralButton(activity.getResources().getString(2131165234), null);

			alertDialog.show();  
		
			break;
		case R.id.explorer_edit_move_button:
			ArrayList list = activity.fileListAdapter.getChecked();
			
			// With nothing checked a toast is shown, so the move screen never starts with an empty
			// list.
			if( list.size() < 1 ) {
				Toast.makeText(activity.context, activity.getResources().getString(2131165255), Toast.LENGTH_LONG).show();
			} else {
				StartActivityManager.startExplorerFileMoveActivity(activity.context, list);
			}
			
			break;
		case R.id.explorer_edit_delete_button:
			{
				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(activity.context);

				alertDialog2.setTitle(activity.getResources().getString(2131165256));
				alertDialog2.setMessage(activity.getResources().getString(2131165257));

				// Confirming goes to deleteConfirmListener, which handles the checked items, not
				// the single-item deleteListener used from the context menu.
				alertDialog2.setNegativeButton(activity.getResources().getString(2131165233), activity.deleteConfirmListener);
				alertDialog2.setNeutralButton(activity.getResources().getString(2131165234), null);

				alertDialog2.show();
			}
			
			break;
		}
		
	}
	
}
