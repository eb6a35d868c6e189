/*
 * Applies the chosen sort: it saves sortType as a preference, re-sorts fileList with the shared
 * comparator and redraws.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;

import java.util.Collections;

import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

class SortDialogClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  SortDialogClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The value is stored as text, so sortType 2 is saved as "2".
    activity.PreferUtils.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_SORTING, activity.sortType+"");
    
    Collections.sort(activity.fileList, activity.fileComparator);
    
    activity.fileListAdapter.notifyDataSetChanged();
  }
  
}
