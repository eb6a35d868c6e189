/*
 * Records the row tapped in the audio-track dialog into activity.selectedIndex without saving it.
 * The value is stored only when the dialog's confirm button runs TrackConfirmListener.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.DialogInterface;

class TrackSelectListener implements android.content.DialogInterface.OnClickListener {

		final PreferenceClickListener preferenceClickListener;
		TrackSelectListener(PreferenceClickListener preferenceClickListener){
			this.preferenceClickListener = preferenceClickListener;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			preferenceClickListener.activity.selectedIndex = which;

		}
	}
