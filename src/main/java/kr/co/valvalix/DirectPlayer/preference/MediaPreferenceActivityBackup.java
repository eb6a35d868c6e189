/*
 * A framework PreferenceActivity for the settings of one media file, identified by the path in the
 * Intent. onCreate applies a theme, inflates the entries from XML and attaches change and click
 * listeners to the flip, scale, audio track and delete entries. It then loads the file's MediaFile
 * record from DatabaseManager. loadMediaFile sets the two flip boxes from that record, and
 * updateSummaries shows its scale and audio track, so the record must be loaded first.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MediaPreferenceActivityBackup extends PreferenceActivity {

	Context context;

	private CheckBoxPreference reverseUpDownPreference;
	private CheckBoxPreference reverseLeftRightPreference;
	private ListPreference scaleListPreference;
	private Preference audioTrackPreference;

	private PreferenceUtils preferenceUtils;

	MediaFile mediaFile;
	int selectedIndex;

	private final Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this);
	private final Preference.OnPreferenceClickListener preferenceClickListener = new PreferenceClickListener(this);
	private final Handler.Callback handlerCallback = new PreferenceMessageCallback(this);

	final String getStringResource(final int resourceId) {
		return getResources().getString(resourceId);
	}

	final void updateSummaries() {
		// The stored scale indexes the list entries, so scale 1 shows entries[1], and a value
		// outside the entries throws.
		scaleListPreference.setSummary(scaleListPreference.getEntries()[mediaFile.getDisplayScale()]);
		// Tracks are counted from zero but shown from one, so a stored 0 reads "Track 1".
		audioTrackPreference.setSummary("Track " + (mediaFile.getAudioTrack() + 1));
	}

	private void loadMediaFile() {
		final String filePath = getIntent().getStringExtra("MEDIA_DATA_FILE_PATH");
		mediaFile = DatabaseManager.getMediafile(context, filePath);
		// A record must exist for the path in the Intent, since every line here dereferences
		// mediaFile.
		LocalLog.test(" " + mediaFile.getDisplayReverseUD() + " " + mediaFile.getDisplayReverseLR());
		LocalLog.test(" " + mediaFile.getDisplayReverse());
		reverseLeftRightPreference.setChecked(mediaFile.getDisplayReverseLR());
		reverseUpDownPreference.setChecked(mediaFile.getDisplayReverseUD());
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.media_preferences);
		addPreferencesFromResource(R.xml.iptv_preference_media);

		// Assigned after inflation but before PreferenceUtils and loadMediaFile, which both use
		// it.
		context = this;
		preferenceUtils = new PreferenceUtils(context);
		reverseUpDownPreference = (CheckBoxPreference) findPreference(getStringResource(R.string.player_preference_media_reverse_upside_down_key));
		reverseLeftRightPreference = (CheckBoxPreference) findPreference(getStringResource(R.string.player_preference_media_reverse_left_right_key));
		// The audio track entry gets this change listener and, further down, a click listener; the
		// two delete entries also get both kinds.
		findPreference(getStringResource(R.string.player_preference_media_audio_track_key)).setOnPreferenceChangeListener(preferenceChangeListener);
		reverseLeftRightPreference.setOnPreferenceChangeListener(preferenceChangeListener);
		reverseUpDownPreference.setOnPreferenceChangeListener(preferenceChangeListener);
		scaleListPreference = (ListPreference) findPreference(getStringResource(R.string.player_preference_media_scale_key));
		scaleListPreference.setOnPreferenceChangeListener(preferenceChangeListener);

		audioTrackPreference = findPreference(getStringResource(R.string.player_preference_media_audio_track_key));
		audioTrackPreference.setOnPreferenceClickListener(preferenceClickListener);

		findPreference(getStringResource(R.string.player_preference_media_delete_key)).setOnPreferenceChangeListener(preferenceChangeListener);
		findPreference(getStringResource(R.string.player_preference_media_delete_again_key)).setOnPreferenceChangeListener(preferenceChangeListener);
		findPreference(getStringResource(R.string.player_preference_media_delete_again_key)).setOnPreferenceClickListener(preferenceClickListener);
		findPreference(getStringResource(R.string.player_preference_media_delete_key)).setOnPreferenceClickListener(preferenceClickListener);

		// Order matters: updateSummaries reads mediaFile, which loadMediaFile sets.
		loadMediaFile();
		updateSummaries();
	}
}
