package kr.co.valvalix.DirectPlayer.preference;

import android.content.DialogInterface;

import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

/**
 * On confirm, stores the last recorded index as the audio track and saves the media file. If no
 * row was tapped, selectedIndex still holds the stored track that the dialog opened with.
 */
class TrackConfirmListener implements DialogInterface.OnClickListener{

		final PreferenceClickListener preferenceClickListener;

		TrackConfirmListener(PreferenceClickListener preferenceClickListener) {
			this.preferenceClickListener = preferenceClickListener;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			preferenceClickListener.activity.mediaFile.setAudioTrack(preferenceClickListener.activity.selectedIndex);
			DatabaseManager.updateMediafile(preferenceClickListener.activity.context, preferenceClickListener.activity.mediaFile);
			
		}}
