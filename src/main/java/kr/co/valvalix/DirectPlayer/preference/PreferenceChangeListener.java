/*
 * Applies a changed preference from MediaPreferenceActivityBackup to that activity's media file,
 * saves the file, and refreshes the summaries. The preference key is matched against string
 * resources to pick the field. The two reverse keys carry Boolean values, and the third key's
 * value arrives as a String that is parsed as an integer scale.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.preference.Preference;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final MediaPreferenceActivityBackup activity;

	PreferenceChangeListener(MediaPreferenceActivityBackup activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (activity.getStringResource(R.string.pref_display_reverse_lr).equals(preference.getKey())) {
			activity.mediaFile.setDisplayReverseLR(((Boolean) newValue).booleanValue());
		} else if (activity.getStringResource(R.string.pref_display_reverse_ud).equals(preference.getKey())) {
			activity.mediaFile.setDisplayReverseUD(((Boolean) newValue).booleanValue());
		} else if (activity.getStringResource(2131165194).equals(preference.getKey())) {
			activity.mediaFile.setDisplayScale(Integer.parseInt((String) newValue));
		}

		// The save runs for every change, even when no key matched. Its result is only logged, and
		// true is returned regardless, so the preference keeps the new value.
		boolean ret = DatabaseManager.updateMediafile(activity.context, activity.mediaFile) > 0 ? true : false;

		LocalLog.test(ret + "  " + activity.mediaFile.getDisplayReverse());

		activity.updateSummaries();

		return true;
	}

}
