/*
 * Calls the activity's GCMCheck; gcmCheckModule must be assigned before this runs.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

class GcmCheckTask implements Runnable {

	final IntroActivity activity;

	GcmCheckTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.gcmCheckModule.GCMCheck();
	}
}
