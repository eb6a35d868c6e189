package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

 class BufferingListener implements MediaPlayer.OnBufferingUpdateListener{
	final HWPlayerSurface surface;
	BufferingListener(HWPlayerSurface surface){
		this.surface = surface;
	}
	/**
	 * The first update with a percent of at least 1 only sets buffering. From the next such update
	 * on, every one sends STATE_OPEN_SUCCESS, because buffering is set back to true right after it
	 * is cleared.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if( surface.buffering == true && percent >= 1 && surface.stateHandler != null ) {
			surface.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_OPEN_SUCCESS);
			surface.buffering = false;
		}
		if(percent >= 1)
			surface.buffering = true;
		LocalLog.d(3,WithHWPlayerView.logTag,"onBufferingUpdate percent:"+percent);
	}
}
