/*
 * Dispatches taps on the settings rows by view id. Checkbox rows flip their checkbox, list rows
 * read the stored integer and open a selection screen with an entry preselected, and two rows
 * launch the guide or a mail composer. Saving checkbox state is left to whatever
 * OnCheckedChangeListener the checkboxes carry.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;

class PreferenceActivityClickListener implements View.OnClickListener
{
	final LocalPreferenceActivity activity;
	
	PreferenceActivityClickListener(LocalPreferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		int id =  v.getId();
		int storedValue = 0;
		switch (id)
		{
			case R.id.pref_continuous_file_play_layout:
				// setChecked fires the box's OnCheckedChangeListener, which is where the new state
				// gets saved, so this case writes nothing itself.
				activity.continuousFileCheckBox.setChecked(!activity.continuousFileCheckBox.isChecked());
				break;
			case R.id.pref_next_file_auto_layout:
				activity.nextFileAutoCheckBox.setChecked(!activity.nextFileAutoCheckBox.isChecked());
				break;
			case  R.id.pref_screenScale_listLayout:
				// getPreference returns an Integer here, so the cast unboxes it, and the number is
				// passed on unchanged as the preselected index.
				storedValue = (Integer) activity.preferenceUtils.getPreference(activity.getResources().getString(R.string.PREFERENCE_MEDIA_HARDWARE_DECO_INT));
				StartActivityManager.startPreferenceListSelect(activity.context, R.array.preference_screen_scale_list, activity.getResources().getStringArray(R.array.preference_screen_scale_list), storedValue, activity.getResources().getString(R.string.pref_media_screen_scale_title));
				break;
			case R.id.pref_move_time_list_layout:
				// Move time is stored as its number, not as a list index, so the index is found by
				// matching the number's text against the value array.
				String[] moveTimeValues = activity.getResources().getStringArray(R.array.preference_move_time_valueList);
				storedValue = (Integer) activity.preferenceUtils.getPreference(activity.getResources().getString(R.string.PREFERENCE_MEDIA_MOVE_TIME_INT));
				int position = storedValue;
				for(int i=0;i<moveTimeValues.length;i++)
				{
					// Example: with values {"5","10","30"} and a stored 10, the match is at i = 1,
					// so position becomes 1; with no match, position keeps the stored number
					// itself.
					if(moveTimeValues[i].compareTo(""+storedValue) == 0)
					{
						position = i;
						break;
					}
				}
				// The computed index, not the stored value, is what the selection screen receives.
				StartActivityManager.startPreferenceListSelect(activity.context, 2131230722, activity.getResources().getStringArray(2131230722), position, activity.getResources().getString(R.string.pref_media_move_time_title));
				break;
			case R.id.pref_landscape_layout:
				activity.landscapeCheckBox.setChecked(!activity.landscapeCheckBox.isChecked());
				break;
			case R.id.pref_player_guide_layout:
				activity.playerGuideCheckBox.setChecked(!activity.playerGuideCheckBox.isChecked());
				break;
			case R.id.pref_player_guide_show: 
				Intent intent = new Intent(activity.context, GuideActivity.class);				
				activity.startActivity(intent);
				break;
			case  R.id.pref_popup_scale_listLayout:
				// With no saved value, getPreference's fallback branch yields 0 here.
				int popupScale = (Integer)activity.preferenceUtils.getPreference(activity.getResources().getString(R.string.PREFERENCE_MEDIA_POPUP_SCALE));
				StartActivityManager.startPreferenceListSelect(activity.context, R.array.preference_popup_scale_list, activity.getResources().getStringArray(R.array.preference_popup_scale_list), popupScale, activity.getResources().getString(R.string.pref_media_popup_scale));
				break;	
			case R.id.pref_info_cs: 
				Uri uri = Uri.parse("mailto:contact@support.example");
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
				activity.startActivity(emailIntent);
				break;
				
		}
	}
}
