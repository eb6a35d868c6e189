/*
 * Moves each file in the folder activity's moveFileList into the folder the user taps, keeping
 * each file's name. A file is skipped if it no longer exists or if the target already has an entry
 * with that name, so nothing is overwritten.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;

class FolderMoveClickListener implements AdapterView.OnItemClickListener {
	
	final FileExplorerFolderActivity activity;
	
	FolderMoveClickListener(FileExplorerFolderActivity folderAct) {
		this.activity = folderAct;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		DefaultFile folderFile = (DefaultFile)activity.folderList.get(position);
		String folderPath = folderFile.getAboluteFilePath();
		
		if( activity.moveFileList != null && activity.moveFileList.length >= 1 ) {
			for(String filePath : activity.moveFileList) {
				File file = new File(filePath);
				String fileName = file.getName();
				
				// For example, folder "/sdcard/Movies" and file "/sdcard/a.mp4" give
				// "/sdcard/Movies/a.mp4".
				String moveToFilePath = folderPath + File.separator + fileName;
				File moveToFile = new File(moveToFilePath);
				
				if( file.exists() == true && moveToFile.exists() == false ) {
					FileUtils.renameTo(file.getAbsolutePath(), moveToFilePath);
				}
			}
		}
	}
}
