/*
 * Applies a visibility change posted as a message, reading the visibility from what and the view
 * from obj, as PopupControllerVisibilityTask builds it.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PopupControllerHandler extends Handler {
	final PopupPlayerController controller;

	PopupControllerHandler(PopupPlayerController controller) {
		this.controller = controller;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		View view = (View) msg.obj;
		view.setVisibility(msg.what);
		view.invalidate();
	}
}
