package kr.co.valvalix.DirectPlayer.intro.ui;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Splash timer end: opens the main screen at once if loading is done, otherwise waits for
 * LaunchAfterLoadTask.
 */
class IntroSplashTask extends TimerTask {
	final IntroActivity activity;

	IntroSplashTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// unschedule this task and end the timer's thread
		this.cancel();
		activity.splashTimer.cancel();
		// The same lock as LaunchAfterLoadTask, so one of the two always sees the other's flag.
		synchronized (activity) {
			if (!activity.loading) {
				activity.saveDisplaySize();
				
				activity.startActivity(new Intent(activity.context,
						IntroActivity.mainActivityClass));
				activity.finish();
			} else {
				activity.timerExpired = true;
				// still loading: show the progress dialog on the UI thread
				activity.runOnUiThread(activity.showDialogTask);
			}
		}
	}
}
