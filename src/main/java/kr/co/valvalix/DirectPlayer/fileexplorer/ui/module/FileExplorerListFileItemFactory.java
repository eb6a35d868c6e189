/*
 * Fills the shared explorer row layout for a video file. createView inflates the row and attaches
 * a FileItemHolder as its tag, and setData reads that holder back and sets the views it uses on
 * each call. It clears the thumbnail and subtitle icons first, so a reused row keeps none of the
 * previous item's images. Check state and check mode come from the hosting
 * FileExplorerMainActivity's adapter, so the context must be that activity. Subtitle icons are
 * chosen from the file's subtitle path, which holds either one path or two joined by a split
 * marker.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;
import kr.co.valvalix.DirectPlayer.utils.ResourceManager;

public class FileExplorerListFileItemFactory implements WithListItemFactoryInterface {
  /**
   * One listener instance serves every row. Each row is told apart by the Integer position that
   * setData stores as the button or checkbox tag.
   */
  private View.OnClickListener clickListener = new FileItemRenameListener(this);
  private CompoundButton.OnCheckedChangeListener checkedListener = new FileItemCheckListener(this);
  public Runnable setThumbnailImage = new FileItemNoOpRunnable(this);
  Context context;

  public FileExplorerListFileItemFactory(Context context, WithListAdapter adapter) { this.context = context; }



  /**
   * Picks a subtitle badge background by exact, case-sensitive match. "smi" and "srt" each get
   * their own drawable, and anything else, including "SRT", gets the third.
   */
  private void setExtensionIcon(ImageView imageView, String ext)
  {
    if (ext.compareTo("smi") == 0)
    {
      imageView.setBackgroundResource(2130837508);
      return;
    }
    if (ext.compareTo("srt") == 0)
    {
      imageView.setBackgroundResource(2130837509);
      return;
    }
    imageView.setBackgroundResource(2130837507);
  }

  public View createView(View view) {

    // The passed-in view is not reused; a fresh row is always inflated. The FileItemHolder tag is
    // what setData casts back later.
    view = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903063, null);
    view.setTag(new FileItemHolder(view));

    return view;
  }

  public void setData(View view, Object item, int position)
  {

    ExplorerFile localExplorerFile = (ExplorerFile)item;
    File localFile = localExplorerFile.getFile();
    FileItemHolder localFileItemHolder = (FileItemHolder)view.getTag();
    // Shows the progress views and hides the folder badge, undoing what the folder factory sets on
    // the same layout.
    localFileItemHolder.setFileVisible(true);
    // Files get a 96dp thumbnail column and a 0 top margin, and folders get 80dp and 14. Because
    // both factories fill the same layout, each call sets these values explicitly.
    localFileItemHolder.thumbnailLayout.getLayoutParams().width = (int)Convertor.DipToPx(this.context, 96.0F);
    ((LinearLayout.LayoutParams)localFileItemHolder.titleLayout.getLayoutParams()).topMargin = 0;
    localFileItemHolder.nameText.setText(localFile.getName());
    localFileItemHolder.clickButton.setFocusable(false);
    // The position tag lets the shared click and check listeners find this row's item.
    localFileItemHolder.clickButton.setTag(Integer.valueOf(position));
    localFileItemHolder.fileCheckBox.setFocusable(false);
    localFileItemHolder.fileCheckBox.setTag(Integer.valueOf(position));
    // The listener is attached before setChecked, so restoring the state below can invoke it when
    // the restored value differs from the box's current one.
    localFileItemHolder.fileCheckBox.setOnCheckedChangeListener(this.checkedListener);
    // Casts the context to FileExplorerMainActivity; any other Context throws ClassCastException
    // here.
    boolean checkedItem = ((FileExplorerMainActivity)this.context).getFileListAdapter().getCheckedItem(position);
    localFileItemHolder.fileCheckBox.setChecked(checkedItem);
    // The old bitmap, background and tag are cleared before a new thumbnail is chosen, so nothing
    // from a reused row lingers.
    localFileItemHolder.thumbnailImage.setImageBitmap(null);
    localFileItemHolder.thumbnailImage.setBackgroundResource(0);
    localFileItemHolder.thumbnailImage.setTag(null);
    int extResource = ResourceManager.getExtIconResourceId(FileUtils.getFileExtension(localFile.getName()));


    // Subtitle and other-type files show a static extension icon. Every other extension gets a
    // thumbnail loaded from the file's absolute path.
    if ((extResource == ResourceManager.FileIconResource.ETC_SUB.resourceId) ||
        (extResource == ResourceManager.FileIconResource.SMI.resourceId) ||
        (extResource == ResourceManager.FileIconResource.ETC.resourceId)) {

      localFileItemHolder.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localFileItemHolder.thumbnailImage.setBackgroundResource(extResource);
    } else {

      localFileItemHolder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);
      localFileItemHolder.thumbnailImage.setTag(localFile.getAbsolutePath());
      localFileItemHolder.thumbnailManager.setDefaultThumbnail(localFile.getAbsolutePath(), 500, localFileItemHolder.thumbnailImage);
    }

    // Dividing by 1024 twice truncates. A 1,572,864-byte file shows "1MB", and any file under
    // 1,048,576 bytes shows "0MB".
    localFileItemHolder.sizeText.setText((int) (localFile.length() / 1024L / 1024L) + "MB");
    localFileItemHolder.sizeText.setVisibility(View.VISIBLE);
    // Duration and current position are cast to int for the bar, and the secondary progress is
    // filled to the full duration.
    localFileItemHolder.progressBar.setMax((int) localExplorerFile.getDuration());
    localFileItemHolder.progressBar.setProgress((int) localExplorerFile.getCurrentPosition());
    localFileItemHolder.progressBar.setSecondaryProgress((int) localExplorerFile.getDuration());
    localFileItemHolder.clickButton.setOnClickListener(this.clickListener);
    localFileItemHolder.currentTimeText.setText(Convertor.getTimeString(localExplorerFile.getCurrentPosition(), true));

    localFileItemHolder.totalTimeText.setText("/" + Convertor.getTimeString(localExplorerFile.getDuration(), true));
    localFileItemHolder.extensionText.setText(FileUtils.getFileExtension(localExplorerFile.getFileName()).toUpperCase());


    // In check mode both the click button and the file checkbox are shown; otherwise both are
    // hidden.
    if (((FileExplorerMainActivity)this.context).getFileListAdapter().getCheckMode()) {
      localFileItemHolder.clickButton.setVisibility(ImageView.VISIBLE);
      localFileItemHolder.fileCheckBox.setVisibility(ImageView.VISIBLE);
    } else {
      localFileItemHolder.clickButton.setVisibility(ImageView.GONE);
      localFileItemHolder.fileCheckBox.setVisibility(ImageView.GONE);
    }

    if (MediaManager.isFileNewFile(this.context, localExplorerFile)) {
      localFileItemHolder.newFileBadge.setVisibility(ImageView.VISIBLE);
    } else {
      localFileItemHolder.newFileBadge.setVisibility(ImageView.GONE);
    }


    // Both subtitle icons are blanked first, so a file with no subtitle, or with only one, shows
    // no leftover icon.
    localFileItemHolder.subtitleIconFirst.setBackgroundResource(0);
    localFileItemHolder.subtitleIconSecond.setBackgroundResource(0);

    String subtitlePath = localExplorerFile.getSubtitlePath();
    LocalLog.test("subtitlePath:::" + subtitlePath);


    // A path without the split marker gives one icon. With the marker, the parts before and after
    // it give the first and second icons, so "a.smi<SUBTITLE_SPLIT>b.srt" shows the smi icon, then
    // the srt icon.
    if ((subtitlePath != null) && (subtitlePath.length() > 0)) {
      if ((subtitlePath.length() > 0) && (subtitlePath.indexOf("<SUBTITLE_SPLIT>") == -1)) {
        String subExt = FileUtils.getFileExtension(subtitlePath);
        setExtensionIcon(localFileItemHolder.subtitleIconFirst, subExt);

      } else if (subtitlePath.length() > 0) {
        String subExt1 = FileUtils.getFileExtension(subtitlePath.split("<SUBTITLE_SPLIT>")[0]);
        String subExt2 = FileUtils.getFileExtension(subtitlePath.split("<SUBTITLE_SPLIT>")[1]);
        setExtensionIcon(localFileItemHolder.subtitleIconFirst, subExt1);
        setExtensionIcon(localFileItemHolder.subtitleIconSecond, subExt2);

      }
    }
  }
}
