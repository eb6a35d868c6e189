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
	 * With async prepare, STATE_OPEN_SUCCESS goes out once, on the second of the two events
	 * onPrepared and an update with a percent of at least 1: updates before onPrepared only set
	 * buffering, and the first update after it sends the message only if onPrepared set it.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if( surface.buffering == true && surface.prepared && percent >= 1 && surface.stateHandler != null ) {
			surface.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_OPEN_SUCCESS);
			surface.buffering = false;
		}
		if(percent >= 1 && !surface.prepared)
			surface.buffering = true;
		LocalLog.d(3,WithHWPlayerView.logTag,"onBufferingUpdate percent:"+percent);
	}
}
