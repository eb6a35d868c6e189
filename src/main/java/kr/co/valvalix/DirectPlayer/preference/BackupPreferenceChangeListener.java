/*
 * Persists each changed preference through the owning backup screen's PreferenceUtils, then
 * refreshes that screen's summaries so they show the new value.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.preference.Preference;

class BackupPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
	final LocalPreferenceActivityBackup backup;
	
	BackupPreferenceChangeListener(LocalPreferenceActivityBackup backup)
	{
		this.backup = backup;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		backup.preferenceUtils.setPreference(preference.getKey(), newValue);
		backup.updateSummaries();
		// Returning true lets the framework accept the new value as well.
		return true;
	}
}
