/*
 * An activity with no setup of its own: both initialisation hooks are empty and onCreate only
 * defers to WithActivity.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.os.Bundle;

import kr.co.valvalix.DirectPlayer.common.WithActivity;

public class ExplorerSortingList extends WithActivity {

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void initalizeWidget() {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
