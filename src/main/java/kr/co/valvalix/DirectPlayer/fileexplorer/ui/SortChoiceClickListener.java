/*
 * Stores the tapped choice index in sortType only; nothing is saved or re-sorted until
 * SortDialogClickListener runs.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;

class SortChoiceClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  SortChoiceClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.sortType = which;
  }
  
}
