package kr.co.valvalix.DirectPlayer.intro.ui;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;

/**
 * Sets loading before it loads, so a timer firing mid-load waits. When done, it posts launchTask to
 * the UI thread.
 */
class LoadVideoListTask implements Runnable {
	final private IntroActivity activity;

	LoadVideoListTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.loading = true;
		MediaManager.loadLocalVideoList(activity.context, !DirectPlayerApp.FIRST_CREATE);
		
		activity.runOnUiThread(activity.launchTask);
	}
}
