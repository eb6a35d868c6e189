package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.view.View;
import android.widget.AdapterView;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
  
  final MediaBookmarkViewerActivity activity;
  BookmarkItemLongClickListener(MediaBookmarkViewerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // A long press turns check mode on or off, whichever item is pressed.
    activity.bookmarkAdapter.setCheckMode(!activity.bookmarkAdapter.getCheckMode());
    LocalLog.test("CheckMode:"+activity.bookmarkAdapter.getCheckMode());
    
    activity.bookmarkAdapter.notifyDataSetChanged();
    
    // True consumes the long click, so the press does not also check or play the item.
    return true;
  }
  
}
