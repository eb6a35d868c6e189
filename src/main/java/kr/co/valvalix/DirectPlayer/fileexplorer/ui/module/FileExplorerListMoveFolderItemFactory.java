/*
 * Fills the shared row layout with a minimal folder entry that shows only the name and the folder
 * icon. It hides the click button, file checkbox, size text and progress bar, and enlarges the
 * name, but never sets those views back to visible. Items that are not ExplorerFolder are skipped.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFolder;

public class FileExplorerListMoveFolderItemFactory implements WithListItemFactoryInterface {
  private Context context;

  public FileExplorerListMoveFolderItemFactory(Context context, WithListAdapter adapter) {
    this.context = context;
  }

  public View createView(View view) {

    // The same layout id and FileItemHolder tag as the other explorer factories; setData relies on
    // that tag.
    view = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903063, null);
    view.setTag(new FileItemHolder(view));

    return view;
  }

  public void setData(View view, Object item, int position)
  {
    if (item instanceof ExplorerFolder) {
      ExplorerFolder localExplorerFolder = (ExplorerFolder)item;
      File localFolder = localExplorerFolder.getFile();
      FileItemHolder localFileItemHolder = (FileItemHolder)view.getTag();


      localFileItemHolder.nameText.setText(localFolder.getName());

      localFileItemHolder.clickButton.setVisibility(ImageView.GONE);
      localFileItemHolder.fileCheckBox.setVisibility(ImageView.GONE);
      localFileItemHolder.thumbnailImage.setBackgroundResource(2130837525);
      // setTextSize(float) takes scaled pixels, so the name is drawn at 20sp.
      localFileItemHolder.nameText.setTextSize(20.0F);
      localFileItemHolder.sizeText.setVisibility(ImageView.GONE);
      localFileItemHolder.progressBar.setVisibility(ImageView.GONE);
    }
  }
}
