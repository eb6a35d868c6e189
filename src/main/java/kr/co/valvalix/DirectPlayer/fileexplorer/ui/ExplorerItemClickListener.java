/*
 * A tap on an explorer row toggles that row's check and redraws while the adapter is in check
 * mode; otherwise the activity opens the item at that position.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.view.View;
import android.widget.AdapterView;

class ExplorerItemClickListener implements AdapterView.OnItemClickListener {
  
  final FileExplorerMainActivity activity;
  ExplorerItemClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.fileListAdapter.getCheckMode()) {
      activity.fileListAdapter.setChecked(position);
      activity.fileListAdapter.notifyDataSetChanged();
    } else {
      activity.openItem(position);
    }
  }
  
}
