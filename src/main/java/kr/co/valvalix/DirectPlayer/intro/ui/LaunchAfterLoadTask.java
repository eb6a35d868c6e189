/*
 * Runs on the UI thread after the video load. Under the activity's lock it clears loading and,
 * only if the splash timer already fired, dismisses the progress dialog and opens MainActivity.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.content.Intent;

class LaunchAfterLoadTask implements Runnable {
	final IntroActivity activity;

	LaunchAfterLoadTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		synchronized (activity) {
			activity.loading = false;
			// the splash timer already expired, so launch now
			if (activity.timerExpired) {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();

				activity.startActivity(new Intent(activity.context,
						IntroActivity.mainActivityClass));
				activity.finish();
			}
		}
	}
}
