/*
 * Posted to the UI thread when the splash ends mid-load. It stores the shown dialog in
 * progressDialog so LaunchAfterLoadTask can dismiss it, and ignores any failure to show.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.app.ProgressDialog;

import kr.co.valvalix.DirectPlayer.R;

class ShowProgressTask implements Runnable {

	final IntroActivity activity;

	ShowProgressTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			activity.progressDialog = ProgressDialog.show(activity.context,
					"", activity.getResources().getString(R.string.loading_progress));
		} catch (Exception e) {

		}
	}

}
