/*
 * Routes taps on the media preference screen's rows to actions on the owning
 * MediaPreferenceActivity, whose fields it reads and writes directly. The reverse rows flip their
 * checkboxes, the ratio and audio rows open a list picker through StartActivityManager, and the
 * subtitle-file row launches SubtitleSelectActivity for a result. The three subtitle setting rows
 * either show the activity's prepared dialog or finish the activity with a result code.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;

class MediaPreferenceClickListener implements View.OnClickListener {
	final MediaPreferenceActivity activity;

	MediaPreferenceClickListener(MediaPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.category_display_row2:
			// click to left-right
			activity.reverseLeftRightCheckBox.setChecked(activity.reverseLeftRightCheckBox.isChecked() ? false : true);
			break;

		case R.id.category_display_row3:
			// click to up-down
			activity.reverseUpDownCheckBox.setChecked(activity.reverseUpDownCheckBox.isChecked() ? false : true);
			break;

		case R.id.category_display_ratio:
			// click to ratio
			if (activity.mediaFile != null) {
				// The current display scale preselects the list, so this needs a media file; with
				// none the tap does nothing.
				StartActivityManager.startPreferenceListSelect(activity.context, R.array.movie_ratio_keys, activity.getResources()
						.getStringArray(R.array.movie_ratio_keys), activity.mediaFile.getDisplayScale(), activity.getResources().getString(
						2131165210));
			}
			break;

		case R.id.category_audio_default_audio_select:
			// choice audio track
			if (activity.mediaFile != null) {
				// Builds one label per audio track numbered from 1, e.g. a count of 3 gives Track
				// 1, Track 2 and Track 3. The stored track is passed as the preselected index of
				// that list.
				String[] tracks = new String[activity.mediaFile.getAudioTrackCount()];
				String[] repeatNameList = new String[activity.mediaFile.getAudioTrackCount()];
				for (int i = 0; i < activity.mediaFile.getAudioTrackCount(); i++) {
					tracks[i] = "Track " + (i + 1);
					repeatNameList[i] = i + "";
				}

				StartActivityManager.startPreferenceListSelect(activity.context, 1, tracks,
						activity.mediaFile.getAudioTrack(), activity.getResources().getString(2131165230));
			}

			break;

		case R.id.category_subtitle_default_select:
			if (activity.mediaFile != null) {
				// The media path travels under MEDIA_DATA_FILE_PATH, and request code 0 returns
				// the picker's result to this activity's onActivityResult.
				Intent intent = new Intent(activity.context, SubtitleSelectActivity.class);
				intent.putExtra("MEDIA_DATA_FILE_PATH", activity.mediaFile.getAboluteFilePath());
				activity.startActivityForResult(intent, 0);
			}

			break;

		case R.id.category_subtitle_row1:
			// All three subtitle rows follow one rule. Without a subtitle they only show the
			// dialog; with one they close the screen with a row-specific result code for the
			// caller to act on.
			if (!activity.hasSubtitle) {
				activity.dialogBuilder.show();
			} else {
				activity.setResult(StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESYNC);
				activity.finish();
			}

			break;
		case R.id.category_subtitle_row2:
			if (!activity.hasSubtitle) {
				activity.dialogBuilder.show();
			} else {
				activity.setResult(StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLE_LANGUAGE);
				activity.finish();
			}

			break;
		case R.id.category_subtitle_row3:
			if (!activity.hasSubtitle) {
				activity.dialogBuilder.show();
			} else {
				activity.setResult(StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESETTING);
				activity.finish();
			}

			break;
		}
	}
}
