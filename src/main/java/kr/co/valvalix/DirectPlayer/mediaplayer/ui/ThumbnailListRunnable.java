/*
 * Runs thumbnail list creation for the activity's file path on whichever thread executes this
 * runnable.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

class ThumbnailListRunnable implements Runnable
{
	final MediaThumbnailActivity activity;

	ThumbnailListRunnable(MediaThumbnailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.thumbnailManager.createThumbnailList(activity.filePath);
	}
}
