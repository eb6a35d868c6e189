/*
 * Adds nothing to WithListAdapter; it only gives the bookmark list its own adapter type, built
 * from a Context.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;

public class MediaBookmarkListAdapter extends WithListAdapter {

  public MediaBookmarkListAdapter(Context context){
      super(context);
  }

}
