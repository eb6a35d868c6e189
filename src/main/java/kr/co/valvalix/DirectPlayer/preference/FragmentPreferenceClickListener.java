/*
 * Routes taps on the fragment's info preferences by key: the guide key starts GuideActivity and
 * the support key starts an ACTION_SENDTO mail intent; other keys do nothing.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;

class FragmentPreferenceClickListener implements Preference.OnPreferenceClickListener
{
	final LocalPreferenceFragment fragment;

	FragmentPreferenceClickListener(LocalPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Comparing from the resource string side tolerates preferences whose key is null.
		if (fragment.getStringResource(R.string.pref_info_player_guide).equals(preference.getKey()))
		{
			Intent intent = new Intent(fragment.context, GuideActivity.class);
			fragment.startActivity(intent);
		}
		else if (fragment.getStringResource(R.string.pref_info_cs).equals(preference.getKey()))
		{
			Uri uri = Uri.parse("mailto:contact@support.example");
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
			fragment.startActivity(emailIntent);
			
		}
		// Returning false leaves the click unconsumed, so the framework's default handling
		// continues.
		return false;
	}
}
