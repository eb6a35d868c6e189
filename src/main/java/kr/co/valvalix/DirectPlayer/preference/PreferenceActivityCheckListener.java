/*
 * Writes a checkbox's new state to the matching boolean preference key, choosing the key by
 * comparing the changed button with the activity's four checkbox fields by reference.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.widget.CompoundButton;

class PreferenceActivityCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LocalPreferenceActivity activity;
	
	PreferenceActivityCheckListener(LocalPreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Identity comparison means a button not held in one of these fields is ignored and
		// nothing is saved.
		if(buttonView == activity.continuousFileCheckBox)
		{
			activity.preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_CONTINUS_FILE, isChecked);	
		}
		else if(buttonView == activity.nextFileAutoCheckBox)
		{
			activity.preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_NEXT_FILE_AUTO, isChecked);	
		}
		else if(buttonView == activity.playerGuideCheckBox)
		{
			activity.preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_PLAYER_GUIDE, isChecked);	
		}
		else if(buttonView == activity.landscapeCheckBox)
		{
			activity.preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_LANDSCAPE, isChecked);
		}
	}
}
