/*
 * Steps the subtitle sync delay by 100 ms per click. The decrease button lowers it, and any other
 * view using this listener raises it. The new delay is shown in seconds and posted to the dialog's
 * handler.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;

class SubtitleSyncClickListener implements View.OnClickListener {

	final SubtitleSyncDialog dialog;
	
	SubtitleSyncClickListener(SubtitleSyncDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		if ( v.getId() == R.id.syncTimeDecreaseButton ) {
			this.dialog.delayMillis -= 100;
		} else {
			this.dialog.delayMillis += 100;
		}
		
		// Example: 1500 ms shows "+1.5s", -200 shows "-0.2s", and zero shows "0.0s", because only
		// positive values get a plus sign.
		float delay = this.dialog.delayMillis / 1000.0f;
		this.dialog.delayText.setText(delay + "s");
		if(delay > 0)
		{
			this.dialog.delayText.setText("+"+ delay + "s");
		}
		
		Message msg = Message.obtain(this.dialog.handler);
		msg.obj = this.dialog.delayMillis;
		msg.what = 824;
		this.dialog.handler.sendMessage(msg);
	}

}
