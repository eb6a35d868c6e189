/*
 * Builds one video's cover thumbnail off the main thread through the manager. It then posts a
 * ThumbnailUpdateTask to the main looper, so the ImageView is only touched on the UI thread.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail;

import android.os.Handler;
import android.os.Looper;
import android.graphics.Bitmap;
import android.widget.ImageView;

class DefaultThumbnailLoader extends Thread {
	final ThumbnailManager manager;
	ImageView imageView;
	private int index;
	private String videoPath;

	/**
	 * Written on this thread before the post, and read by the posted task; null when no cover
	 * could be made.
	 */
	Bitmap defaultThumbnail;

	public DefaultThumbnailLoader(ThumbnailManager manager, String videoPath, int index, ImageView imageView) {
		this.manager = manager;
		this.imageView =  imageView;
		this.index = index;
		this.videoPath = videoPath;
	}

	public void run() {
		defaultThumbnail = manager.getCreateDefaultThumbnail(this.videoPath,this.index);

		new Handler(Looper.getMainLooper()).post(new ThumbnailUpdateTask(this));
	}
}
