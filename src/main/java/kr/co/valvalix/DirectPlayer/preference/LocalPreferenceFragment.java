/*
 * The fragment form of the local settings. onCreate inflates the same preference XML as
 * LocalPreferenceActivityBackup, attaches click listeners to three action entries and change
 * listeners to the subtitle language and size entries. It then writes their summaries from values
 * read through PreferenceUtils. The Context is taken from the hosting activity, so onCreate needs
 * the fragment to be attached.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import kr.co.valvalix.DirectPlayer.R;

public class LocalPreferenceFragment extends PreferenceFragment {

	private Preference subtitleLanguagePreference;
	private Preference subtitleSizePreference;
	private Preference subtitleSpeedPreference;
	private Preference charsetPreference;
	PreferenceUtils preferenceUtils;

	Context context;
	private final Preference.OnPreferenceClickListener preferenceClickListener = new FragmentPreferenceClickListener(this);
	private final Preference.OnPreferenceChangeListener preferenceChangeListener = new FragmentPreferenceChangeListener(this);

	@SuppressWarnings("deprecation")
	final String getStringResource(final int resourceId) {
		return getResources().getString(resourceId);
	}

	final void updateSummaries() {
		// Same rules as the activity form: the stored language index picks a label from the key
		// array, and an out-of-range index throws. Size shows as the number, a space and a suffix.
		final int language = (Integer) preferenceUtils.getPreference(getStringResource(R.string.player_preference_sub_lang_key));
		final int subSize = (Integer) preferenceUtils.getPreference(getStringResource(R.string.player_preference_sub_size_key));

		subtitleSizePreference.setSummary(new StringBuilder(String.valueOf(subSize)).append(" ").append(getStringResource(R.string.preference_local_subtitle_setting_subtitle_size_summary)).toString());

		final String[] languageLabels = getResources().getStringArray(R.array.player_preference_sub_lang_key);
		subtitleLanguagePreference.setSummary(languageLabels[language]);

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.iptv_preference_local);

		// Read after inflation but before PreferenceUtils is built, because PreferenceUtils needs
		// this context; getActivity returns null when the fragment is not attached.
		context = getActivity();

		preferenceUtils = new PreferenceUtils(context);

		findPreference(getStringResource(R.string.player_preference_autod_broadcast_key)).setOnPreferenceClickListener(preferenceClickListener);
		findPreference(getStringResource(R.string.player_preference_reset_broadcast_key)).setOnPreferenceClickListener(preferenceClickListener);
		findPreference(getStringResource(R.string.player_preference_sub_renewal_key)).setOnPreferenceClickListener(preferenceClickListener);

		subtitleLanguagePreference = findPreference(getStringResource(R.string.player_preference_sub_lang_key));
		subtitleSizePreference = findPreference(getStringResource(R.string.player_preference_sub_size_key));
		subtitleSpeedPreference = findPreference(getStringResource(R.string.player_preference_local_sub_speed_key));
		charsetPreference = findPreference(getStringResource(R.string.player_preference_ext_charset_key));

		// The listeners are attached here rather than in updateSummaries, so refreshing the
		// summaries does not register them again.
		subtitleLanguagePreference.setOnPreferenceChangeListener(preferenceChangeListener);
		subtitleSizePreference.setOnPreferenceChangeListener(preferenceChangeListener);

		updateSummaries();
	}
}
