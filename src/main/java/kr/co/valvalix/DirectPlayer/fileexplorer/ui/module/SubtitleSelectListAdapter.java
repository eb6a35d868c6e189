/*
 * Keeps the absolute paths of checked subtitles in check order and, on each check change, stores
 * them as the media file's subtitle path in the database before the base adapter records the
 * check.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class SubtitleSelectListAdapter extends WithListAdapter {

	/**
	 * Raw list of path strings in check order; a path already present is never added again.
	 */
	public ArrayList checkSubtitleList = new ArrayList();
	private MediaFile mediaFile = null;
	
	public SubtitleSelectListAdapter(Context context, MediaFile mediaFile) {
		super(context);
		
		this.mediaFile = mediaFile;
	}

	@Override
	public void setChecked(int position, boolean value) {
		
		MediaFile mediaFile = (MediaFile)mItemList.get(position);
		if(value == true) {
			
			if(checkSubtitleList.indexOf(mediaFile.getAboluteFilePath()) == -1) {
				checkSubtitleList.add(mediaFile.getAboluteFilePath());
			}
		} else {
			
			if(checkSubtitleList.indexOf(mediaFile.getAboluteFilePath()) != -1) {
				checkSubtitleList.remove(mediaFile.getAboluteFilePath());
			}
		}
		
		// One path is stored as is, two are joined, e.g. /a.smi and /b.srt give
		// /a.smi<SUBTITLE_SPLIT>/b.srt; any other count stores an empty string.
		String subtitlePaths = "";
		if(checkSubtitleList.size() == 1) {
			
			subtitlePaths = (String)checkSubtitleList.get(0);
			LocalLog.test(subtitlePaths);
		} else if(checkSubtitleList.size() == 2) {
			
			subtitlePaths = ((String)checkSubtitleList.get(0)) + "<SUBTITLE_SPLIT>" + ((String)checkSubtitleList.get(1));
			LocalLog.test(subtitlePaths);
		}
		
		this.mediaFile.setSubtitlePath(subtitlePaths);
		
		DatabaseManager.updateMediafile(mContext, this.mediaFile);
		
		super.setChecked(position, value);
	}
}
