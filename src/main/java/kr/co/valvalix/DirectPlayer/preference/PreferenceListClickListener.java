/*
 * Returns the clicked row's position, read from the view's Integer tag, as the list screen's
 * result and then closes the screen.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.view.View;

class PreferenceListClickListener implements View.OnClickListener
{
	final LocalPreferenceListActivity listActivity;
	
	PreferenceListClickListener(LocalPreferenceListActivity activity)
	{
		this.listActivity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		int position =  (Integer) v.getTag(); 
		listActivity.setResult(position);
		listActivity.finish();	
	}
}
