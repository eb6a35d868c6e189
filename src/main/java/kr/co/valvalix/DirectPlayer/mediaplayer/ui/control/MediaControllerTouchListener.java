/*
 * Watches touches on the full-screen controller's views. Each touch pushes the hide timer to 5000
 * ms, and when locked it only shows the lock hint. Otherwise it forwards the touch to
 * touchListenerW and sets seeking only while a down or move is on the progress bar. It consumes
 * the event only for two view ids.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;

class MediaControllerTouchListener implements View.OnTouchListener {
	final MediaPlayerController controller;

	MediaControllerTouchListener(MediaPlayerController controller) {
		this.controller = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		controller.setControllerVisibility(View.INVISIBLE, 5000);
		if (controller.isLock()) {
			controller.setCenterView(R.drawable.mclock, "", controller.getResources().getString(R.string.ttsUnlockedBtn));
		} else {
			if (controller.touchListenerW != null) {
				controller.touchListenerW.onTouch(v, event, v.getId());
			}
			if (v.getId() == R.id.mediacontroller_progress && (MotionEvent.ACTION_DOWN == event.getAction() || MotionEvent.ACTION_MOVE == event.getAction())) {
				controller.seeking = true;
			} else {
				controller.seeking = false;
			}
			if (v.getId() == 2131427418 || v.getId() == 2131427412) {
				consumed = true;
			}
		}
		return consumed;
	}
}
