/*
 * Feeds the activity's files array to the media scanner once it connects, and disconnects when the
 * work is done. scanCount counts the queued paths and drops by one on each completion callback. It
 * is reset on every connection, so files must be set before connect() is called.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
  
  final FileExplorerMainActivity activity;
  private int scanCount;
  MediaScanConnectionClient(FileExplorerMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onMediaScannerConnected() {
    scanCount = 0;
    
    // With no files set, nothing is scanned.
    if (activity.files != null && activity.files.length > 0) {
      for (int i = 0; i < activity.files.length; i++) {
        String filePath = activity.files[i].getAbsolutePath();
        
        LocalLog.test1("Scan:"+filePath);
        activity.mediaScanner.scanFile(filePath, null);
        scanCount++;
      }
    }
    
    LocalLog.test1("onMediaScannerConnected");
    
    if(scanCount < 1) {
      activity.mediaScanner.disconnect();
    }
  }
  
  @Override
  public void onScanCompleted(String path, Uri uri) {
    scanCount--;
    
    LocalLog.test1("onScanCompleted " + scanCount);
    
    // With two files queued the count goes 2, 1, 0, and the second callback disconnects.
    if(scanCount < 1) {
      LocalLog.test1("onScanCompleted");
      activity.mediaScanner.disconnect();
    }
  }
  
}
