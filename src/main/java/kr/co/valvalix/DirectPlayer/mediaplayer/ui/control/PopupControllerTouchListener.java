/*
 * Tracks touches on the popup player's controls and forwards each to touchListenerW if set. It
 * sets seekTracking only while a down or move is on SeekBarTime. It always returns false, so the
 * view's own handling still runs.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;

class PopupControllerTouchListener implements View.OnTouchListener {
	final PopupPlayerController controller;

	PopupControllerTouchListener(PopupPlayerController controller) {
		this.controller = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (controller.touchListenerW != null) {
			controller.touchListenerW.onTouch(v, event, v.getId());
		}
		if (v.getId() == R.id.SeekBarTime
				&& (MotionEvent.ACTION_DOWN == event.getAction() || MotionEvent.ACTION_MOVE == event
						.getAction())) {
			controller.seekTracking = true;
		} else {
			controller.seekTracking = false;
		}
		return false;
	}
}
