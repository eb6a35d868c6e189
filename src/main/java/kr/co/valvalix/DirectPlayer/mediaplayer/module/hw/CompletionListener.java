/*
 * When playback reaches the end, logs it and posts STATE_VIDEO_END to the surface's state handler;
 * the handler is read at call time, so nothing is posted until onStateCallback has set one.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final HWPlayerSurface surface;
	CompletionListener(HWPlayerSurface surface) {
		this.surface = surface;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		LocalLog.d(3,WithHWPlayerView.logTag,"onCompletion");
		if( surface.stateHandler != null )
			surface.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_END);
	}
}
