package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

/**
 * Runs on the timer thread, so it posts to setVisbleHandler instead of touching the view. what
 * carries the visibility and obj carries the view.
 */
class PopupControllerVisibilityTask extends TimerTask {
	final PopupPlayerController controller;
	private final int visibility;
	private final View v;

	PopupControllerVisibilityTask(PopupPlayerController controller, int i, View view) {
		this.controller = controller;
		visibility = i;
		v = view;
	}

	public void run() {
		Message msg = controller.setVisbleHandler.obtainMessage(visibility, v);
		controller.setVisbleHandler.sendMessage(msg);
	}
}
