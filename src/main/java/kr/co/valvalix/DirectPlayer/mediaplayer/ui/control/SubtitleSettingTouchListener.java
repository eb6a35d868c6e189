/*
 * Returns true for every touch, consuming it so touches on the view it is attached to go no
 * further.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

class SubtitleSettingTouchListener implements View.OnTouchListener {
	final SubtitleSettingDialog dialog;
	
	SubtitleSettingTouchListener(SubtitleSettingDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
