/*
 * A Handler that stores a Callback taking a state code and parameters, with codes for view
 * creation, change and destruction; handleMessage passes each message on to the base Handler.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module;

import android.os.Handler;
import android.os.Message;

public class WithPlayerViewStateHandler extends Handler {
	public static final int STATE_VIEW_ON_CREATED = 0;
	public static final int STATE_VIEW_ON_CHANGED = 1;
	public static final int STATE_VIEW_ON_DESTROYED = 2;
	private Callback callback = null;
	public WithPlayerViewStateHandler (Callback callbackListener) {
		callback = callbackListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

	public interface Callback {
		public void onState(int state ,Object params);
	}
}
