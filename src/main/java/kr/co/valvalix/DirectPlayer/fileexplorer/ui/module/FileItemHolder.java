/*
 * Caches the child views of an explorer list row so that factories can fill a row without repeated
 * lookups. The constructor looks each view up once by id. setFileVisible then toggles between the
 * file layout, which has progress views, and the folder layout, which has none. The file and
 * folder factories both write into these package-private fields directly.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;

public class FileItemHolder
{
  RelativeLayout titleLayout;
  RelativeLayout overlayLayout;
  TextView nameText;
  ImageView fileIcon;
  TextView sizeText;
  TextView currentTimeText;
  TextView totalTimeText;

  /**
   * findViewById returns null for an id absent from the inflated layout, so such a field stays
   * null. A view of the wrong type fails at the cast here instead.
   */
  public FileItemHolder(View view)
  {
    this.titleLayout = ((RelativeLayout)view.findViewById(2131427498));
    this.nameText = ((TextView)view.findViewById(2131427499));
    this.sizeText = ((TextView)view.findViewById(2131427501));
    this.totalTimeText = ((TextView)view.findViewById(2131427504));
    this.currentTimeText = ((TextView)view.findViewById(2131427503));
    this.thumbnailImage = ((ImageView)view.findViewById(2131427493));
    this.progressBar = ((ProgressBar)view.findViewById(2131427509));
    this.fileCheckBox = ((CheckBox)view.findViewById(2131427496));
    this.folderCheckBox = ((CheckBox)view.findViewById(2131427491));
    this.clickButton = ((Button)view.findViewById(2131427510));
    this.labelText = ((TextView)view.findViewById(2131427512));
    this.extensionText = ((TextView)view.findViewById(2131427495));
    // In a new holder this field is still null, so the manager is always fetched here from
    // ThumbnailManager.getInstance with the row's context.
    if (this.thumbnailManager == null) {
      this.thumbnailManager = ThumbnailManager.getInstance(view.getContext());
    }

    this.overlayLayout = ((RelativeLayout)view.findViewById(2131427489));
    this.fileIcon = ((ImageView)view.findViewById(2131427502));
    this.progressIcon = ((ImageView)view.findViewById(2131427505));

    this.progressLayout = ((RelativeLayout)view.findViewById(2131427494));
    this.subtitleIconFirst = ((ImageView)view.findViewById(2131427506));
    this.subtitleIconSecond = ((ImageView)view.findViewById(2131427507));
    this.badgeImage = ((ImageView)view.findViewById(2131427508));
    this.thumbnailLayout = ((RelativeLayout)view.findViewById(2131427492));
    this.newFileBadge = ((ImageView)view.findViewById(2131427511));
    this.newFolderBadge = ((ImageView)view.findViewById(2131427500));
  }

  /**
   * Each branch hides one badge but never shows the other. The file and folder factories set the
   * visibility of their own badge afterwards.
   */
  public void setFileVisible(boolean isFile) {
    if (isFile) {
      this.newFolderBadge.setVisibility(ImageView.GONE);
      this.fileIcon.setVisibility(ImageView.VISIBLE);
      this.progressIcon.setVisibility(ImageView.VISIBLE);
      this.progressLayout.setVisibility(ImageView.VISIBLE);
      this.progressBar.setVisibility(ImageView.VISIBLE);
    } else {
      this.newFileBadge.setVisibility(ImageView.GONE);
      this.fileIcon.setVisibility(ImageView.GONE);
      this.progressIcon.setVisibility(ImageView.GONE);
      this.progressLayout.setVisibility(ImageView.GONE);
      this.progressBar.setVisibility(ImageView.GONE);
    }


  }


  /**
   * These fields are package-private like those above, so the factories in this package read them
   * directly.
   */
  ImageView newFolderBadge;
  ImageView newFileBadge;
  RelativeLayout thumbnailLayout;
  ImageView badgeImage;
  ImageView subtitleIconFirst;
  ImageView subtitleIconSecond;
  ImageView progressIcon;
  RelativeLayout progressLayout;
  ImageView thumbnailImage;
  ProgressBar progressBar;
  CheckBox fileCheckBox;
  CheckBox folderCheckBox;
  Button clickButton;
  TextView labelText;
  TextView extensionText;
  ThumbnailManager thumbnailManager;
  RelativeLayout cardLayout;
}
