/*
 * Finishes the media player activity when any button of the dialog it is attached to is pressed.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final MediaPlayerActivity activity;

	FinishOnClickListener(MediaPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		activity.finish();
	}
}
