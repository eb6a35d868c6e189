/*
 * Copies the player's progress into the shared mediaFile and refreshes the controller's play
 * button, subtitle and position bar, once per call.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton.PlayButton;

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
				&& activity.playerView != null )
		{
			// Nothing happens until PlayerStateCallback sets isOpened on a successful open.
			if( activity.isOpened == false )
			{
				return;
			}
			// A duration below 1 means the controller has none yet, so it takes the player's.
			if( activity.playerController.getDuration() < 1 )
			{
				activity.playerController.setDuration(activity.playerView.getDuration());
			}
			activity.mediaFile.setDuration(activity.playerView.getDuration());
			activity.mediaFile.setCurrentPosition(activity.playerView.getCurrentPosition());
			activity.isPlaying = activity.playerView.isPlaying();
			((PlayButton)activity.playerController.findViewById(R.id.ctrbutton_start_puase)).setPlaying(activity.isPlaying);
			activity.updateSubtitle();
			activity.playerController.setPosition((int) activity.mediaFile.getCurrentPosition());
		}
	}
}
