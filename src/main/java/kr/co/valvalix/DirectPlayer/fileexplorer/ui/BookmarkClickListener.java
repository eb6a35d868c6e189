/*
 * Handles the three buttons of the bookmark viewer (the edit toggle, a select-all toggle and
 * delete), each acting on the activity's bookmarkAdapter.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.view.View;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.MediaBookMarkFile;

class BookmarkClickListener implements View.OnClickListener {
  
  final MediaBookmarkViewerActivity activity;
  BookmarkClickListener(MediaBookmarkViewerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    int id = v.getId();
    
    switch (id) {
      case R.id.button_right:
        activity.setEditMode(activity.bookmarkAdapter.getCheckMode());
        break;
        
      case R.id.bookmark_main_refresh_button:
        activity.bookmarkAdapter.setAllCheckedToggle();
        break;
        
      case R.id.bookmark_main_delete_button:
        // Each checked bookmark is removed by its absolute path, and loadBookmarks runs once after
        // the loop, so the list is rebuilt a single time.
        ArrayList<MediaBookMarkFile> checkedList = (ArrayList<MediaBookMarkFile>) activity.bookmarkAdapter.getChecked();
        for (MediaBookMarkFile f: checkedList) {
          activity.removeBookmark(f.getAboluteFilePath());
        }
        
        activity.loadBookmarks();
        break;
        
    }
    
    // This runs after every click, including ids that no case matches, so the list always redraws.
    activity.bookmarkAdapter.notifyDataSetChanged();
  }
  
}
