/*
 * A timer task that, when run, posts the view with visibility in what to setVisbleHandler. The
 * change is then applied on that handler's thread rather than the timer's.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

class PopupControllerVisibilityTask extends TimerTask {
	final PopupPlayerController controller;
	private final int visibility;
	private final View view;

	PopupControllerVisibilityTask(PopupPlayerController controller, int visibility, View view) {
		this.controller = controller;
		this.visibility = visibility;
		this.view = view;
	}

	public void run() {
		Message msg = controller.setVisbleHandler.obtainMessage(visibility, view);
		controller.setVisbleHandler.sendMessage(msg);
	}
}
