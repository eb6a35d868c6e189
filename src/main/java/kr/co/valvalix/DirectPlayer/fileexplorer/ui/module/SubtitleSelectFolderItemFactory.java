/*
 * Fills a folder row in the subtitle-selection list using SubtitleItemHolder. It shows only the
 * folder name and the folder icon, hiding the checkbox, click button, times, size and subtitle
 * icons. Items that are not ExplorerFolder are left unchanged.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFolder;

public class SubtitleSelectFolderItemFactory implements WithListItemFactoryInterface {

	private Context	context;
	private WithListAdapter adapter;
	
	public SubtitleSelectFolderItemFactory(Context context, WithListAdapter adapter) {
		super();
		this.context = context;
		this.adapter = adapter;
	}
	
	
	@Override
	public View createView(View view) {
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a different layout id from the explorer factories and tags it with a
		// SubtitleItemHolder, which setData casts back.
		view = inflater.inflate(2130903064, null);
		view.setTag(new SubtitleItemHolder(view));
		return view;
	}

	@Override
	public void setData(View view, Object item, int position) {
		if(item instanceof ExplorerFolder){
			ExplorerFolder fileItem = (ExplorerFolder)item;
			File mFile = fileItem.getFile();
			
			SubtitleItemHolder holder = (SubtitleItemHolder)view.getTag();

			holder.setFileVisible(false);
			
			// The cast requires the name text's parent to be a RelativeLayout, or it throws
			// ClassCastException. The margin of 14 is in pixels.
			RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) 	holder.nameText.getLayoutParams();
			layoutParams.topMargin = 14;
			
			holder.nameText.setText(mFile.getName());
			holder.clickButton.setFocusable(false);
			// The position is autoboxed to Integer here, even though the button is hidden further
			// down.
			holder.clickButton.setTag(position);
			
			
			// 체크박스 숨김
			holder.fileCheckBox.setVisibility(View.GONE);
			holder.thumbnailImage.setImageBitmap(null);
			holder.thumbnailImage.setBackgroundResource(2130837525);
			
			holder.totalTimeText.setVisibility(View.GONE);
			holder.currentTimeText.setVisibility(View.GONE);
			holder.clickButton.setVisibility(View.GONE);
			holder.sizeText.setVisibility(View.GONE);
			
			// 자막 아이콘 없앰
			holder.subtitleIconFirst.setBackgroundResource(0);
			holder.subtitleIconSecond.setBackgroundResource(0);
		}
	}

}
