/*
 * Handles taps on the backup screen's info preferences by matching the tapped key against string
 * resources: the guide entry opens GuideActivity and the support entry opens a mail composer
 * through an ACTION_SENDTO intent; any other key does nothing.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;

class BackupPreferenceClickListener implements Preference.OnPreferenceClickListener
{
	final LocalPreferenceActivityBackup backup;

	BackupPreferenceClickListener(LocalPreferenceActivityBackup backup)
	{
		this.backup = backup;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Calling equals on the resource string keeps a preference with a null key from throwing.
		if (backup.getStringResource(R.string.pref_info_player_guide).equals(preference.getKey()))
		{
			Intent intent = new Intent(backup.context, GuideActivity.class);
			backup.startActivity(intent);
		}
		else if (backup.getStringResource(R.string.pref_info_cs).equals(preference.getKey()))
		{
			Uri uri = Uri.parse("mailto:contact@support.example");
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
			backup.startActivity(emailIntent);
			
		}
		// False reports the click as unhandled, so the default preference handling still runs.
		return false;
	}
}
