/*
 * A tap on a bookmark row depends on the adapter's check mode: in check mode it toggles that row's
 * check and redraws, otherwise the bookmark at that position is played.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
  
  final MediaBookmarkViewerActivity activity;
  BookmarkItemClickListener(MediaBookmarkViewerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if(activity.bookmarkAdapter.getCheckMode()) {
      activity.bookmarkAdapter.setChecked(position);
      activity.bookmarkAdapter.notifyDataSetChanged();
    }else {
      activity.onFileMoviePlay(position);
    }
    
  }
  
}
