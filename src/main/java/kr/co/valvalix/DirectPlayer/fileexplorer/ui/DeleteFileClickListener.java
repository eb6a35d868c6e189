package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  DeleteFileClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Deletes the item at selectedPosition: a file on its own, or only the media files of a folder.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    DefaultFile selectedFile = activity.fileList.get(activity.selectedPosition);
    // Stops if the entry has gone from disk since the list was loaded.
    if (selectedFile == null || !selectedFile.getFile().exists()) return;
    
    boolean isDeleted = false;
    if(selectedFile.getFileType() == DefaultFile.TYPE_MEDIA_FILE) {
      isDeleted = FileUtils.deletefile(selectedFile.getAboluteFilePath());
      
    }else {
      // only the media files inside the folder are deleted
      ArrayList<ExplorerFile> mediaFileList = FileUtils.getCurrentFolderMediaFile(selectedFile.getAboluteFilePath());
      
      // isDeleted stays true only when every file is deleted. A folder with no media files leaves
      // it false, so the message is shown.
      isDeleted = mediaFileList.size() > 0;
      for (ExplorerFile f: mediaFileList) {
        isDeleted &= FileUtils.deletefile(f.getAboluteFilePath());
      }
    }
    
    if(!isDeleted) {
      Toast.makeText(activity.context, selectedFile.getFileName()+activity.getResources().getString(R.string.error_folder_contain_media), Toast.LENGTH_SHORT).show();
    }
    
    // The media scan is skipped when storageType is 1.
    if(activity.storageType != 1) {
      // ask the media scanner to drop the deleted paths
      activity.files = new File[] { selectedFile.getFile() };
      activity.mediaScanner.connect();
    }
    // Reloads the list so deleted entries disappear.
    activity.refresh();
  }
  
}
