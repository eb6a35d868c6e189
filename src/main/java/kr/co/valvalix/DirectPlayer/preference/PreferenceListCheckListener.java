/*
 * Closes the list screen with the picked position once one of its choice buttons becomes checked.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.widget.CompoundButton;

class PreferenceListCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LocalPreferenceListActivity listActivity;
	
	PreferenceListCheckListener(LocalPreferenceListActivity activity)
	{
		this.listActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Unchecking is ignored. The position comes from the button's Integer tag, and the result
		// must be set before finish() to reach the caller.
		if(isChecked)
		{
			int position = (Integer)buttonView.getTag(); 
			listActivity.selectedPosition = position;

			listActivity.setResult(position);
			listActivity.finish();
		}	
	}
}
