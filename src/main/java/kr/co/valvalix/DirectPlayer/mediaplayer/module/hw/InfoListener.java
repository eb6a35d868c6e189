/*
 * Logs each MediaPlayer info event and returns false, telling the player it was not handled here;
 * no state message is sent.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

 class InfoListener implements MediaPlayer.OnInfoListener {
	final HWPlayerSurface surface;
	InfoListener(HWPlayerSurface surface){
		this.surface = surface;
	}
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		LocalLog.d(3,WithHWPlayerView.logTag,"onInfo"+" what:"+what+", extra:"+extra);
		return false;
	}
}
