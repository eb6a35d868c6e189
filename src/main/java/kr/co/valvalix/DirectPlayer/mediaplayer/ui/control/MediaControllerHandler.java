/*
 * Applies a visibility change posted as a message, with the view in obj and its new visibility in
 * arg1. After the view and the controller redraw, hiding controllayout on API 11 and up also calls
 * updateSystemUi.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;

class MediaControllerHandler extends Handler {
	final MediaPlayerController controller;

	MediaControllerHandler(MediaPlayerController controller) {
		this.controller = controller;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		View view = (View) msg.obj;
		view.setVisibility(msg.arg1);
		view.invalidate();
		
		controller.invalidate();
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && view.getId() ==  R.id.controllayout && msg.arg1 != View.VISIBLE){
			controller.updateSystemUi();
		}
	}
}
