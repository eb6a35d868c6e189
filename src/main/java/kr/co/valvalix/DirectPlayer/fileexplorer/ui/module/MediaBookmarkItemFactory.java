/*
 * Fills a bookmark row with the file name, a thumbnail and a checkbox. createView inflates a
 * separate bookmark layout and tags it with a BookmarkViewHolder built from this factory. setData
 * reads that holder back, wires the shared listeners with the row position as tag, and restores
 * the checked state from the adapter. Clicks go to the thumbnail image, not to a button.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.MediaBookMarkFile;

public class MediaBookmarkItemFactory implements WithListItemFactoryInterface
{
  Context context;
  WithListAdapter adapter;
  /**
   * One listener instance per factory serves every row. The row is found through the Integer
   * position that setData stores as the thumbnail or checkbox tag.
   */
  private View.OnClickListener clickListener = new BookmarkItemClickListener(this);
  private CompoundButton.OnCheckedChangeListener checkedListener = new BookmarkItemCheckListener(this);

  public MediaBookmarkItemFactory(Context context, WithListAdapter adapter) {
    this.context = context;
    this.adapter = adapter;
  }

  public View createView(View view) {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = localLayoutInflater.inflate(2130903061, null);
    view.setTag(new BookmarkViewHolder(this, view));

    return view;
  }

  public void setData(View view, Object item, int position)
  {
    File localFile = ((MediaBookMarkFile)item).getFile();
    BookmarkViewHolder localBookmarkViewHolder = (BookmarkViewHolder)view.getTag();
    localBookmarkViewHolder.titleView.setText(localFile.getName());
    // This is made visible first, but the check-mode test at the end sets the final visibility.
    localBookmarkViewHolder.checkBox.setVisibility(View.VISIBLE);
    localBookmarkViewHolder.checkBox.setFocusable(false);
    localBookmarkViewHolder.checkBox.setTag(Integer.valueOf(position));
    // The listener is attached before setChecked further down, so restoring the state can invoke
    // it when the value changes.
    localBookmarkViewHolder.checkBox.setOnCheckedChangeListener(this.checkedListener);

    // The previous bitmap and background are cleared before loading, so a reused row does not show
    // the old thumbnail while the new one loads.
    localBookmarkViewHolder.thumbnailView.setImageBitmap(null);
    localBookmarkViewHolder.thumbnailView.setBackgroundResource(0);
    localBookmarkViewHolder.thumbnailView.setOnClickListener(this.clickListener);
    localBookmarkViewHolder.thumbnailView.setTag(Integer.valueOf(position));
    localBookmarkViewHolder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
    // Loads from the file's absolute path with the same 500 argument that the file factory passes.
    localBookmarkViewHolder.thumbnailManager.setDefaultThumbnail(localFile.getAbsolutePath(), 500, localBookmarkViewHolder.thumbnailView);
    boolean checkedItem = this.adapter.getCheckedItem(position);
    localBookmarkViewHolder.checkBox.setChecked(checkedItem);
    if (this.adapter.getCheckMode()) {
      localBookmarkViewHolder.checkBox.setVisibility(ImageView.VISIBLE);
    } else {
      localBookmarkViewHolder.checkBox.setVisibility(ImageView.GONE);
    }
  }
}
