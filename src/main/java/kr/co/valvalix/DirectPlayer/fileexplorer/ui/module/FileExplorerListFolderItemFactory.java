/*
 * Fills the shared explorer row layout for a folder entry, reusing FileItemHolder but switching it
 * to folder mode. Unlike the file factory, it reads check state and check mode from the adapter
 * passed to the constructor. Items that are not ExplorerFolder are left untouched, so such a row
 * keeps whatever its views already showed.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFolder;
import kr.co.valvalix.DirectPlayer.utils.Convertor;

public class FileExplorerListFolderItemFactory implements WithListItemFactoryInterface {
  Context context;
  private View.OnClickListener clickListener = new FolderItemRenameListener(this);
  private CompoundButton.OnCheckedChangeListener checkedListener = new FolderItemCheckListener(this);
  WithListAdapter adapter;

  public FileExplorerListFolderItemFactory(Context context, WithListAdapter adapter) {
    this.context = context;
    this.adapter = adapter;
  }

  public View createView(View view) {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Uses the same layout id as the file and move-folder factories, so one holder class serves
    // all three.
    view = localLayoutInflater.inflate(2130903063, null);
    view.setTag(new FileItemHolder(view));

    return view;
  }

  public void setData(View view, Object item, int position)
  {
    if (item instanceof ExplorerFolder) {
      ExplorerFolder localExplorerFolder = (ExplorerFolder)item;
      File localFolder = localExplorerFolder.getFile();
      FileItemHolder localFileItemHolder = (FileItemHolder)view.getTag();
      // Hides the file-only progress views and the new-file badge.
      localFileItemHolder.setFileVisible(false);

      // The 80dp column and 14-pixel top margin overwrite the 96dp and 0 that the file factory
      // sets on the same views.
      localFileItemHolder.thumbnailLayout.getLayoutParams().width = (int)Convertor.DipToPx(this.context, 80.0F);
      ((LinearLayout.LayoutParams)localFileItemHolder.titleLayout.getLayoutParams()).topMargin = 14;
      localFileItemHolder.nameText.setText(localFolder.getName());
      localFileItemHolder.clickButton.setFocusable(false);
      localFileItemHolder.clickButton.setTag(Integer.valueOf(position));
      localFileItemHolder.folderCheckBox.setFocusable(false);
      localFileItemHolder.folderCheckBox.setTag(Integer.valueOf(position));
      localFileItemHolder.folderCheckBox.setOnCheckedChangeListener(this.checkedListener);
      boolean checkedItem = this.adapter.getCheckedItem(position);
      localFileItemHolder.folderCheckBox.setChecked(checkedItem);

      // The tag is nulled and no thumbnail is loaded; the fixed folder drawable set as the
      // background is the only image.
      localFileItemHolder.thumbnailImage.setTag(null);
      localFileItemHolder.thumbnailImage.setImageBitmap(null);
      localFileItemHolder.thumbnailImage.setBackgroundResource(2130837525);

      // The child count is followed by a Korean label, so a count of 3 shows "3개 동영상".
      localFileItemHolder.sizeText.setText(localExplorerFolder.getFileChildCount() + "개 동영상");
      localFileItemHolder.sizeText.setVisibility(View.VISIBLE);
      localFileItemHolder.clickButton.setOnClickListener(this.clickListener);
      // The time texts are emptied rather than hidden, so a row that last showed a file no longer
      // shows its times.
      localFileItemHolder.totalTimeText.setText("");
      localFileItemHolder.currentTimeText.setText("");
      if (this.adapter.getCheckMode()) {
        localFileItemHolder.clickButton.setVisibility(ImageView.VISIBLE);
        localFileItemHolder.folderCheckBox.setVisibility(ImageView.VISIBLE);
      } else {
        localFileItemHolder.clickButton.setVisibility(ImageView.GONE);
        localFileItemHolder.folderCheckBox.setVisibility(ImageView.GONE);
      }
      localFileItemHolder.subtitleIconFirst.setBackgroundResource(0);
      localFileItemHolder.subtitleIconSecond.setBackgroundResource(0);

      // Reads the fileNew field directly, whereas the file factory asks MediaManager.
      if (localExplorerFolder.fileNew) {
        localFileItemHolder.newFolderBadge.setVisibility(ImageView.VISIBLE);
      } else {
        localFileItemHolder.newFolderBadge.setVisibility(ImageView.GONE);
      }


      // Media-subtitle folders hide the count line that was made visible above.
      if (localExplorerFolder.getFileType() == DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER)
        localFileItemHolder.sizeText.setVisibility(ImageView.GONE);
    }
  }
}
