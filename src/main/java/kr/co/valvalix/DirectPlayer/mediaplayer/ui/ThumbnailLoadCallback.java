/*
 * Reloads thumbnails while fewer are loaded than the count carried in msg.what, then sends an
 * empty message 0 to the activity's handler.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.os.Handler;
import android.os.Message;

class ThumbnailLoadCallback implements Handler.Callback
{
	final MediaThumbnailActivity activity;

	ThumbnailLoadCallback(MediaThumbnailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean handleMessage( Message msg )
	{
		int maxSize = msg.what;
		if(activity.thumbnailData.size() < maxSize)
		{
			activity.loadThumbnails(activity.filePath);
			activity.handler.sendEmptyMessage(0);
		}
		return false;
	}
}
