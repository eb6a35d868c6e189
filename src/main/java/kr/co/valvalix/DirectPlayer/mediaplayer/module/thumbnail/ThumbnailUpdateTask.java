/*
 * Runs on the main thread and shows the loader's cover only when one was made and the view still
 * carries a tag.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail;

class ThumbnailUpdateTask implements Runnable {
	final DefaultThumbnailLoader loader;

	ThumbnailUpdateTask(DefaultThumbnailLoader loader) {
		this.loader = loader;
	}

	public void run() {
		if(loader.defaultThumbnail != null && loader.imageView.getTag()!=null) {
			loader.imageView.setImageBitmap(loader.defaultThumbnail);
		}
	}
}
