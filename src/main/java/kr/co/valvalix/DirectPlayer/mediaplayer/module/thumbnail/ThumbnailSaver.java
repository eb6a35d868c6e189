package kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail;

import android.graphics.Bitmap;

import java.io.File;

import kr.co.valvalix.DirectPlayer.utils.BitmapManager;

/**
 * Saves each native frame to a file named by its time, and also into the manager cache.
 */
class ThumbnailSaver extends Thread {
	final ThumbnailManager manager;
	private String path;
	private int savedCount;
	/** Set once the native extraction has returned, so the count read after it is final. */
	volatile boolean extractionEnded;

	public ThumbnailSaver(ThumbnailManager manager, String path) {
		super();
		this.manager = manager;
		this.path = path;
		this.savedCount = 0;
	}

	public void run() {
		// Polls until the native callback has reported new thumbnails, then saves them; ends when
		// the extraction has ended and every frame it reported is saved.
		while(true) {
			boolean ended = this.extractionEnded;
			if(this.savedCount < ThumbnailManager.thumbnailCount) {

				// Handles only the indices reported since the last pass.
				for(int i=this.savedCount; i< ThumbnailManager.thumbnailCount; i++) {

					Bitmap bitmap = manager.getThumbnail(i);
					if(bitmap == null) {
						// A null frame or failed write ends the thread, so later frames are never
						// saved.
						return;
					}

					boolean result;
					long thumbnailPosition = manager.getThumbnailTime(i);
					String savePath = path+File.separator+thumbnailPosition;

					result = BitmapManager.writeBitmapFile(manager.context,bitmap,savePath);
					manager.thumbnailCache.put(savePath, bitmap);

					if(!result) {
						return;
					}

					if(manager.thumbnailHandler != null) {
						manager.thumbnailHandler.sendEmptyMessage(i+1);
                    }
				}
				this.savedCount = ThumbnailManager.thumbnailCount;

				// Stops after THUMBNAIL_MAX_COUNT (24) frames; otherwise keeps polling.
				// super.run() does nothing, since no Runnable was given.
				if(this.savedCount  >= ThumbnailManager.THUMBNAIL_MAX_COUNT) {
					super.run();
					return;
				}
			} else if(ended) {
				return;
			}
		}
	}
}
