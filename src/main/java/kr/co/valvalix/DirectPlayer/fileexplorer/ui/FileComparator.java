/*
 * Orders explorer entries for Collections.sort. Media folders come before everything else and sort
 * among themselves by case-insensitive name, while other entries of the same type follow the
 * activity's sortType.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;

class FileComparator implements Comparator {
  
  final FileExplorerMainActivity activity;
  FileComparator(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  public int compareFiles(DefaultFile object1, DefaultFile object2) {
    // The -1 default is kept when object1 is a folder and object2 is not, so the folder goes
    // first; the reverse pair returns 1 below.
    int comparedInt = -1;
    
    if (object1.getFileType() == DefaultFile.TYPE_MEDIA_FOLDER) {
      if (object2.getFileType() == object1.getFileType()) {
        // Folders ignore sortType. "Movies" and "anime" compare as "movies" and "anime", so
        // "anime" comes first.
        comparedInt = object1.getFileName().toLowerCase().compareTo(object2.getFileName().toLowerCase());
      }
    } else {
      if (object2.getFileType() == object1.getFileType()) {
        switch (activity.sortType) {
          case 0: // by name
            comparedInt = object1.getFileName().toLowerCase().compareTo(object2.getFileName().toLowerCase());
            break;
            
          case 1: // by size
            // Largest first: sizes 10 and 20 put 20 first; equal sizes compare as 0.
            comparedInt = Long.compare(object2.getFile().length(), object1.getFile().length());
            break;
            
          case 2: // by last modified time
            // Newest first: the file modified later sorts ahead of the older one.
            comparedInt = Long.compare(object2.getFile().lastModified(), object1.getFile().lastModified());
            break;
            
        }
        
      } else {
        comparedInt = 1;
      }
    }
    
    return comparedInt;
  }
  
  @Override
  public int compare(Object object1, Object object2) {
    return compareFiles((DefaultFile) object1, (DefaultFile) object2);
  }
  
}
