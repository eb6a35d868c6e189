/*
 * A Handler callback for MediaPreferenceActivityBackup that consumes no message. Both branches
 * return false, so the Handler then runs its own handleMessage.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.os.Handler;
import android.os.Message;

class PreferenceMessageCallback implements Handler.Callback {
	final MediaPreferenceActivityBackup activity;
	
	PreferenceMessageCallback(MediaPreferenceActivityBackup activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if(msg.obj == null) {
			return false;
		}
		return false;
	}

}
