/*
 * Copies a reverse checkbox's new state into the matching flag of MediaPreferenceActivity's media
 * file and writes the file to the database at once. The box is identified by reference against the
 * activity's two checkbox fields. With no media file, nothing changes.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.widget.CompoundButton;

import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

class ReverseCheckListener implements CompoundButton.OnCheckedChangeListener {


		final MediaPreferenceActivity activity;

		ReverseCheckListener(MediaPreferenceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(this.activity.mediaFile != null) {
				if(buttonView == activity.reverseLeftRightCheckBox) {
					activity.mediaFile.setDisplayReverseLR(isChecked);
				} else if(buttonView == activity.reverseUpDownCheckBox) {
					activity.mediaFile.setDisplayReverseUD(isChecked);
				}
				// The save runs after either branch, so each toggle costs one lookup query plus
				// one update.
				DatabaseManager.updateMediafile(activity.context, activity.mediaFile);
			
			}

		}
	}
