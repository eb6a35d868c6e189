/*
 * Caches the child views of a subtitle-selection row, looking each one up by the same ids that
 * FileItemHolder uses. setFileVisible switches the progress views on for files and off for
 * folders.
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

public class SubtitleItemHolder {
	ImageView			newFolderBadge;
	ImageView			newFileBadge;
	ImageView			badgeImage;
	RelativeLayout		thumbnailLayout;
	ImageView			subtitleIconFirst;
	ImageView			subtitleIconSecond;
	ImageView			progressIcon;
	ImageView			thumbnailImage;
	ProgressBar			progressBar;
	CheckBox			fileCheckBox;
	CheckBox			folderCheckBox;
	Button				clickButton;
	TextView			extensionText;
	TextView			sizeText;
	TextView			labelText;
	ThumbnailManager	thumbnailManager;
	RelativeLayout		cardLayout;
	RelativeLayout		overlayLayout;
	RelativeLayout		progressLayout;
	ImageView			fileIcon;
	TextView			nameText;
	RelativeLayout		titleLayout;
	TextView			currentTimeText;
	TextView			totalTimeText;
	/**
	 * A view missing from the inflated layout leaves its field null, and a view of the wrong type
	 * fails at the cast here.
	 */
	public SubtitleItemHolder(View v) {

		titleLayout = (RelativeLayout) v.findViewById(2131427498);
		nameText = (TextView)  v.findViewById(2131427499);
		sizeText = (TextView)  v.findViewById(2131427501);
		totalTimeText = (TextView)  v.findViewById(2131427504);
		currentTimeText = (TextView)  v.findViewById(2131427503);
		thumbnailImage = (ImageView)  v.findViewById(2131427493);
		progressBar = (ProgressBar)  v.findViewById(2131427509);
		fileCheckBox = (CheckBox)  v.findViewById(2131427496);
		folderCheckBox = (CheckBox)  v.findViewById(2131427491);
		clickButton = (Button)  v.findViewById(2131427510);
		labelText = (TextView) v.findViewById(2131427512);
		extensionText = (TextView) v.findViewById(2131427495);

		// The field is null in a new holder, so the manager is always fetched here.
		if (thumbnailManager == null)
			thumbnailManager = ThumbnailManager.getInstance(v.getContext());
		overlayLayout = (RelativeLayout) v.findViewById(2131427489);
		fileIcon = (ImageView) v.findViewById(2131427502);
		progressIcon = (ImageView) v.findViewById(2131427505);
		progressLayout = (RelativeLayout) v.findViewById(2131427494);
		subtitleIconFirst = (ImageView) v.findViewById(2131427506);
		subtitleIconSecond = (ImageView) v.findViewById(2131427507);
		badgeImage = (ImageView) v.findViewById(2131427508);
		thumbnailLayout = (RelativeLayout) v.findViewById(2131427492);
		newFileBadge = (ImageView) v.findViewById(2131427511);
		newFolderBadge = (ImageView) v.findViewById(2131427500);

	}

	/** 비디오 파일일 경우 보이는 View 설정 */
	public void setFileVisible(boolean isFile){

		// Neither branch touches the new-file or new-folder badge, unlike
		// FileItemHolder.setFileVisible.
		if(isFile){
			fileIcon.setVisibility(View.VISIBLE);
			progressIcon.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		}else{
			fileIcon.setVisibility(View.GONE);
			progressIcon.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}
}
