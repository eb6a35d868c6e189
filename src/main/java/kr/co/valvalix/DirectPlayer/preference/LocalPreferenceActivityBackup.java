/*
 * A framework PreferenceActivity for the local settings. It inflates the entries from XML,
 * attaches click listeners to three action entries and looks up the subtitle and charset entries.
 * It then shows the stored subtitle language and size as summaries, read through PreferenceUtils.
 * setPreferenceHoney replaces the content with a LocalPreferenceFragment built from the same XML
 * and adds that swap to the back stack.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import kr.co.valvalix.DirectPlayer.R;

public class LocalPreferenceActivityBackup extends PreferenceActivity {

	private Preference subtitleLanguagePreference;
	private Preference subtitleSizePreference;
	private Preference subtitleSpeedPreference;
	private Preference charsetPreference;
	PreferenceUtils preferenceUtils;

	Context context;
	private final Preference.OnPreferenceClickListener preferenceClickListener = new BackupPreferenceClickListener(this);
	private final Preference.OnPreferenceChangeListener preferenceChangeListener = new BackupPreferenceChangeListener(this);

	@SuppressWarnings("deprecation")
	final String getStringResource(final int resourceId) {
		return getResources().getString(resourceId);
	}

	/**
	 * Language is an index into the label array, so a stored 1 shows languageLabels[1], and an
	 * index past the end throws. Size shows as the number, a space and a suffix, so 14 becomes "14
	 * " plus that text. The change listeners are attached here, so edits are reported only after
	 * this method has run once.
	 */
	final void updateSummaries() {
		final int language = (Integer) preferenceUtils.getPreference(getStringResource(R.string.player_preference_sub_lang_key));
		final int subSize = (Integer) preferenceUtils.getPreference(getStringResource(R.string.player_preference_sub_size_key));

		subtitleSizePreference.setSummary(new StringBuilder(String.valueOf(subSize)).append(" ").append(getStringResource(R.string.preference_local_subtitle_setting_subtitle_size_summary)).toString());

		final String[] languageLabels = getResources().getStringArray(R.array.player_preference_sub_lang_key);
		subtitleLanguagePreference.setSummary(languageLabels[language]);

		subtitleLanguagePreference.setOnPreferenceChangeListener(preferenceChangeListener);
		subtitleSizePreference.setOnPreferenceChangeListener(preferenceChangeListener);
	}

	@Override
	public void onBackPressed() {
		// Finishes without calling super, so Back closes the activity instead of popping a
		// fragment added by setPreferenceHoney.
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		preferenceUtils = new PreferenceUtils(this);
		// The preferences must be inflated before the findPreference lookups below, which would
		// otherwise return null.
		addPreferencesFromResource(R.xml.iptv_preference_local);

		findPreference(getStringResource(R.string.player_preference_autod_broadcast_key)).setOnPreferenceClickListener(preferenceClickListener);
		findPreference(getStringResource(R.string.player_preference_reset_broadcast_key)).setOnPreferenceClickListener(preferenceClickListener);
		findPreference(getStringResource(R.string.player_preference_sub_renewal_key)).setOnPreferenceClickListener(preferenceClickListener);

		subtitleLanguagePreference = findPreference(getStringResource(R.string.player_preference_sub_lang_key));
		subtitleSizePreference = findPreference(getStringResource(R.string.player_preference_sub_size_key));
		subtitleSpeedPreference = findPreference(getStringResource(R.string.player_preference_local_sub_speed_key));
		charsetPreference = findPreference(getStringResource(R.string.player_preference_ext_charset_key));

		// Runs only after the lookups because it dereferences the language and size entries.
		updateSummaries();
		getListView().setBackgroundResource(R.drawable.img_setting_back);
	}

	public void setPreferenceHoney() {
		final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		final LocalPreferenceFragment preferenceFragment = new LocalPreferenceFragment();
		fragmentTransaction.replace(android.R.id.content, preferenceFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
