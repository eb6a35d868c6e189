/*
 * Builds and binds subtitle selection rows: createView inflates a row and stores a holder as its
 * tag, and setData uses that holder to show a file's name, checkbox and icon or thumbnail. Checked
 * state is kept in the adapter passed in, which one shared check listener updates.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.SubtitleFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.utils.ResourceManager;

public class SubtitleSelectItemFactory implements WithListItemFactoryInterface {

	Context context;
	WithListAdapter adapter;
	
	/**
	 * One listener instance per factory serves every row; each row is told apart by its position
	 * tag.
	 */
	private View.OnClickListener renameListener = new SubtitleItemRenameListener(this);
	private CompoundButton.OnCheckedChangeListener checkListener = new SubtitleItemCheckListener(this);
	
	public SubtitleSelectItemFactory(Context context, WithListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}
	
	@Override
	public View createView(View view) {
		// The passed view is not reused: every call inflates a new row layout.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(2130903064, null);
		
		SubtitleItemHolder holder = new SubtitleItemHolder(view);
		view.setTag(holder);
	
		return view;
	}

	@Override
	public void setData(View view, Object object, int position) {
		
		SubtitleFile subtitleFile = (SubtitleFile)object;
		File file = subtitleFile.getFile();
		
		SubtitleItemHolder holder= (SubtitleItemHolder)view.getTag();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
		layoutParams.topMargin = 0;
		
		// TextView Name
		holder.nameText.setText(file.getName());
		
		// RENAME
		holder.clickButton.setFocusable(false);
		holder.clickButton.setTag(position);

		// FILE CHECK
		holder.fileCheckBox.setVisibility(View.VISIBLE);
		holder.fileCheckBox.setFocusable(false);
		holder.fileCheckBox.setTag(position);
		// The tag and listener are set before setChecked below, so a state change there reaches
		// the adapter for this row's position.
		holder.fileCheckBox.setOnCheckedChangeListener(checkListener);
		
		boolean checked = false;
		// A non-null tag on the subtitle file marks it as preselected and is written into the
		// adapter; the tag is cleared afterwards, so later binds read the adapter instead.
		if( subtitleFile.getTag() != null ) {
			checked = subtitleFile.getTag() != null;
			adapter.setChecked(position, checked);
		} else {
			checked = adapter.getCheckedItem(position);
		}
		
		// Holder Setting (Checked Status)
		holder.fileCheckBox.setChecked(checked);
		
		// Reset Object Tag
		subtitleFile.setTag(null);
		
		// THUMBNAIL LOAD IMAGE INIT
		holder.thumbnailImage.setImageBitmap(null);
		// Resets the image and background from any earlier bind of this view.
		holder.thumbnailImage.setBackgroundResource(0);

		int id = ResourceManager.getExtIconResourceId(FileUtils.getFileExtension(file.getName()));
		// Generic subtitle and other-type icons are drawn as the background; any other extension
		// gets a thumbnail loaded by the thumbnail manager.
		if(id == ResourceManager.FileIconResource.ETC_SUB.resourceId || id == ResourceManager.FileIconResource.SMI.resourceId || id == ResourceManager.FileIconResource.ETC.resourceId) {
			holder.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.thumbnailImage.setBackgroundResource(id);
		} else {
			holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.thumbnailManager.setDefaultThumbnail(file.getAbsolutePath(), 500, holder.thumbnailImage);
		}
	}

	public Runnable setThumbnailImage = new SubtitleItemNoOpRunnable(this);
}
