/*
 * On each video size report, stores the player's video width and height in the surface only while
 * they are still below 1, then posts STATE_SIZE_CHANGE; the first nonzero size stays for later
 * reports.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

 class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final HWPlayerSurface surface;
	VideoSizeListener( HWPlayerSurface surface){
		this.surface = surface;
	}
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		LocalLog.d(3,WithHWPlayerView.logTag,"onVideoSizeChanged width:"+width+" height:"+height);
		if( surface.videoWidth < 1 )
			surface.videoWidth = mp.getVideoWidth();
		if( surface.videoHeight < 1 )
			surface.videoHeight = mp.getVideoHeight();
		if( surface.stateHandler != null )
			surface.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_SIZE_CHANGE);

	}
}
