package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

 class ErrorListener implements MediaPlayer.OnErrorListener {
	final HWPlayerSurface surface;
	ErrorListener(HWPlayerSurface surface){
		this.surface = surface;
	}
	/**
	 * Returning true marks the error handled, so MediaPlayer does not follow it with the completion
	 * listener, whose STATE_VIDEO_END would close the screen under the error dialog.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LocalLog.d(3,WithHWPlayerView.logTag,"onError what:"+what+", extra:"+extra);
		if( surface.stateHandler != null )
			surface.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_ERROR);
		return true;
	}
}
