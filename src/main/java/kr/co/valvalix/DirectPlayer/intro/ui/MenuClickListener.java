/*
 * Routes clicks on MainActivity's four menu views by view id. Settings go through
 * StartActivityManager.startPreference, while the local browser, bookmark and guide views each
 * start their activity with an explicit Intent built from the activity's context. Any other id is
 * ignored, so a new tile needs both a case here and a listener set in initalizeWidget.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.content.Intent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.MediaBookmarkViewerActivity;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;

class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_setting_menu:
			StartActivityManager.startPreference(activity.context);
			break;
		case R.id.main_local_browser_menu:
			activity.startActivity(new Intent(activity.context,
					FileExplorerMainActivity.class));
			break;
		case R.id.main_bookmark_menu:
			activity.startActivity(new Intent(activity.context,
					MediaBookmarkViewerActivity.class));
			break;
		case R.id.main_guide_menu:
			activity.startActivity(new Intent(activity.context,
					GuideActivity.class));
			break;
		}
	}
}
