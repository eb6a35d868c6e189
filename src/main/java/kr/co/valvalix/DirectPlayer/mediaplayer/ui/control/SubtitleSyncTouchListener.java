/*
 * Consumes every touch by returning true; SubtitleSyncDialog sets it on viewFrame so touches there
 * go no further.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.MotionEvent;
import android.view.View;

class SubtitleSyncTouchListener implements View.OnTouchListener {
	final SubtitleSyncDialog dialog;
	
	SubtitleSyncTouchListener(SubtitleSyncDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
