package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

public interface PlayerControllerInterface {

	/**
	 * Click and touch callbacks that also pass an index.
	 */
	public interface OnClickListenerW 
	{
		public void onClick( View v, int nIndex );
	}

	public interface OnTouchListenerW
	{
		public void onTouch( View v, MotionEvent e, int nIndex );
	}
}
