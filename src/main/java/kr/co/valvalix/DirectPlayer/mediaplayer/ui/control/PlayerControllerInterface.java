/*
 * Declares what a player controller must do: show playback position, show subtitles from an item
 * or plain text, and change a view's visibility after a delay, plus two listener interfaces that
 * pass an extra int with the view.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;

public interface PlayerControllerInterface {

	public void setPositionText( int position );

	public void setSubtitle( int startTime, SubtitleItem item );

	public void setSubtitle( String text );

	public void setVisibilityDelay( int id, int visibility, int time );

	public interface OnClickListenerW 
	{
		public void onClick( View v, int id );
	}

	public interface OnTouchListenerW
	{
		public void onTouch( View v, MotionEvent e, int idOrZoomPercent );
	}
}
