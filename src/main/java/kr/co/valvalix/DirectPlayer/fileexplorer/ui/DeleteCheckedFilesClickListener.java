/*
 * Deletes every checked entry of the explorer list once the delete dialog is confirmed. It then
 * leaves edit mode, passes the checked paths to the media scanner unless storageType is 1, and
 * refreshes. The result of each delete is ignored, so no error is shown.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class DeleteCheckedFilesClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  DeleteCheckedFilesClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    ArrayList<DefaultFile> checkedFiles = (ArrayList<DefaultFile>) activity.fileListAdapter.getChecked();
    // With nothing checked the dialog does nothing, and the list does not even leave edit mode.
    if(checkedFiles == null || (checkedFiles.size() < 1)) return;
    
    for (DefaultFile selectedFile : checkedFiles) {
      if (selectedFile.getFileType() == DefaultFile.TYPE_MEDIA_FILE) {
        FileUtils.deletefile(selectedFile.getAboluteFilePath());
        
      }else {
        // For a folder, only the media files it lists are deleted; the folder entry itself is not
        // removed here.
        ArrayList<ExplorerFile> mediaList = FileUtils.getCurrentFolderMediaFile(selectedFile.getAboluteFilePath());
        LocalLog.test("medialist:"+mediaList.size());
        for (ExplorerFile f: mediaList) {
          FileUtils.deletefile(f.getAboluteFilePath());
        }
      }
    }
    
    activity.setListViewEditMode(false);
    
    if(activity.storageType != 1) {
      activity.files = new File[checkedFiles.size()];
      for (int i = 0; i < checkedFiles.size(); i++) {
        // For a checked folder, the folder path itself is scanned, not each deleted file inside
        // it.
        activity.files[i] = checkedFiles.get(i).getFile();
      }
      activity.mediaScanner.connect();
    }
    
    activity.refresh();
  }
  
}
