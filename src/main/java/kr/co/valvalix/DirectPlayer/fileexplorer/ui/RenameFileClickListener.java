/*
 * Renames the selected explorer entry to the text in renameEditText, inside the same folder. A
 * name with forbidden characters, a missing file or a failed rename leaves everything as it was,
 * and a failed rename shows a toast. On success the entry is updated in place and the list is
 * re-sorted rather than refreshed. The media scanner is then connected unless storageType is 1.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.util.Collections;
import java.util.regex.Pattern;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;

class RenameFileClickListener implements DialogInterface.OnClickListener {
  
  final FileExplorerMainActivity activity;
  RenameFileClickListener(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // This is the same pattern as folder creation: a name holding any of : * ? " < > | or a
    // backslash is refused.
    Pattern p = Pattern.compile(".*[:|*|?|\"|>|<|\\\\|].*");
    if(p.matcher(activity.renameEditText.getText().toString()).matches()) {
      Toast.makeText(activity.context, activity.getResources().getString(R.string.error_cannot_rename_filename)+"\n"+": * ? \" < > |", Toast.LENGTH_LONG).show();
      
    }else {
      DefaultFile selectedFile = activity.fileList.get(activity.selectedPosition);
      
      if (selectedFile != null && selectedFile.getFile() != null && selectedFile.getFile().exists()) {
        File file = null;
        // A file in /sdcard/Movies renamed to clip.mp4 gets the new path /sdcard/Movies/clip.mp4.
        String newFilePath = selectedFile.getFile().getParent() + File.separator + activity.renameEditText.getText().toString();
        
        if (!FileUtils.renameTo(selectedFile.getFile().getAbsolutePath(), newFilePath)) {
          Toast.makeText(activity.context, activity.getResources().getString(R.string.error_not_rename), Toast.LENGTH_LONG).show();
          
        } else {
          file = new File(newFilePath);
          File oldFile = selectedFile.getFile();
          
          // The entry takes the new file before sorting, so the comparator orders it by its new
          // name.
          selectedFile.updateFile(file);
          Collections.sort(activity.fileList, activity.fileComparator);
          
          activity.fileListAdapter.setDataList(activity.fileList);
          activity.fileListAdapter.notifyDataSetChanged();
          
          // The old and the new path are scanned, so the media store drops the one and adds the other.
          activity.files = new File[] { oldFile, file };
          
          if(activity.storageType != 1) {
            activity.mediaScanner.connect();
          }
        }
      }
    }
  }
  
}
