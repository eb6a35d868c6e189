/*
 * Clears MainActivity's back-press flag when the delayed message arrives, so a second Back exits
 * only within that window.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.os.Handler;
import android.os.Message;

class ExitConfirmCallback implements Handler.Callback {
	final MainActivity activity;

	ExitConfirmCallback(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// back-press window expired
		activity.backPressed = false;
		return false;
	}
}
