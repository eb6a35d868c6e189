/*
 * Returns the tapped row's adapter position as the list screen's result, then finishes the screen;
 * the result is set first so that it is delivered.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.view.View;
import android.widget.AdapterView;

class PreferenceListItemClickListener implements AdapterView.OnItemClickListener {
	final LocalPreferenceListActivity listActivity;
	
	PreferenceListItemClickListener(LocalPreferenceListActivity activity)
	{
		this.listActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		listActivity.setResult(position);
		listActivity.finish();
	}

}
