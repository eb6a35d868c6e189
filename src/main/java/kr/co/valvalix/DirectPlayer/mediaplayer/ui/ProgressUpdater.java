package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton.PlayButton;

/**
 * Copies the player's duration, position and playing state into the file record and controller.
 * Does nothing until the media has opened.
 */
class ProgressUpdater implements Runnable
{
	final MediaPlayerActivity activity;

	ProgressUpdater(MediaPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if( activity.mediaFile != null
				&& activity.player != null )
		{
			if( activity.isOpened == false )
			{
				return;
			}
			// The controller gets the duration only while it still holds less than 1.
			if( activity.controller.getDuration() < 1 )
			{
				activity.controller.setDuration(activity.player.getDuration());
			}
			activity.mediaFile.setDuration(activity.player.getDuration());
			activity.mediaFile.setCurrentPosition(activity.player.getCurrentPosition());
			activity.isPlaying = activity.player.isPlaying();
			((PlayButton)activity.controller.findViewById(R.id.btn_pause)).setPlaying(activity.isPlaying);
			activity.onPositionUpdated();
			activity.controller.setPosition((int) activity.mediaFile.getCurrentPosition());
		}
	}
}
