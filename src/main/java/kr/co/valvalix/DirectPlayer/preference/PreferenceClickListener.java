/*
 * Handles preference clicks on MediaPreferenceActivityBackup by key. The subtitle-sync key
 * finishes the activity with a result code for the caller. The audio-track key opens a
 * single-choice dialog: TrackSelectListener records the tapped row in activity.selectedIndex, and
 * the confirm button's TrackConfirmListener writes that index to the media file and saves it.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.app.AlertDialog;
import android.preference.Preference;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {
	final MediaPreferenceActivityBackup activity;
	
	PreferenceClickListener(MediaPreferenceActivityBackup activity){
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		if(activity.getStringResource(R.string.pref_subtitle_sycn).equals(preference.getKey())) {
			activity.setResult(StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESYNC);
			activity.finish();
		} else if(activity.getStringResource(R.string.pref_subtitle_auto).equals(preference.getKey())) {
			
		} else if(activity.getStringResource(2131165199).equals(preference.getKey())) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);

			dialogBuilder.setTitle(activity.getResources().getString(2131165230));
			 String[] tracks = new String [activity.mediaFile.getAudioTrackCount()];
			for(int i = 0 ; i < activity.mediaFile.getAudioTrackCount() ; i++) {
				tracks[i] = "Track " + (i + 1);
			}
			// The seeding must come before show. The confirm listener reads selectedIndex directly
			// and would otherwise save whatever value an earlier dialog left there.
			activity.selectedIndex = activity.mediaFile.getAudioTrack();
			dialogBuilder.setSingleChoiceItems(tracks, activity.mediaFile.getAudioTrack(), new TrackSelectListener(this)).setPositiveButton("확인", new TrackConfirmListener(this));
			dialogBuilder.show();
			
		return false;
		}
		return false;
		
		
	}
}
