/*
 * Persists each changed preference through the owning fragment's PreferenceUtils, then refreshes
 * the fragment's summaries so they show the new value.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.preference.Preference;

class FragmentPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
	final LocalPreferenceFragment fragment;

	FragmentPreferenceChangeListener(LocalPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		fragment.preferenceUtils.setPreference(preference.getKey(), newValue);
		fragment.updateSummaries();
		// True lets the framework keep the change.
		return true;
	}
}
