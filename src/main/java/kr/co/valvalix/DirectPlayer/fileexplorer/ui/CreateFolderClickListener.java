/*
 * Runs when the create-folder dialog is confirmed. It reads the name from the activity's
 * renameEditText, rejects forbidden characters and refuses a name that is already a folder.
 * Otherwise it creates the folder, hands it to the media scanner unless storageType is 1, and
 * refreshes the list. Each failure shows a toast and changes nothing.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.regex.Pattern;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;

class CreateFolderClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  CreateFolderClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String folderName = activity.renameEditText.getText().toString();
    
    // reject names with characters not allowed in file names
    Pattern p = Pattern.compile(".*[:|*|?|\"|>|<|\\\\|].*");
    // Any name that holds one of these characters, or a backslash, matches the pattern and is
    // refused.
    if(p.matcher(folderName).matches()) {
      Toast.makeText(activity.context, activity.getResources().getString(2131165261)+"\n: * ? \" < > |", Toast.LENGTH_LONG).show();
      
    }else {
      // With no folder open (the folder list), the new folder goes in the storage root.
      String parentPath = activity.currentPath != null ? activity.currentPath : Environment.getExternalStorageDirectory().getPath();
      File file = new File(parentPath + "/" + folderName);
      // An empty name gives the path parentPath plus "/", which is the parent folder itself, so it
      // is refused here as an existing folder.
      if(file.exists() && file.isDirectory()) {
        Toast.makeText(activity.context, activity.getResources().getString(R.string.error_already_folder_name), Toast.LENGTH_LONG).show();
        
      }else {
        if (!FileUtils.createFolder(parentPath + "/" + folderName)) {
          Toast.makeText(activity.context, activity.getResources().getString(R.string.error_not_createfolder), Toast.LENGTH_LONG).show();
          
        } else {
          // The media scan is skipped when storageType is 1.
          if(activity.storageType != 1) {
            // files is set before connect() because the scan client reads activity.files when the
            // connection comes up.
            activity.files = new File[] { file };
            activity.mediaScanner.connect();
          }
          
          // Reloads the list.
          activity.refresh();
        }
      }
    }
  }
  
}
