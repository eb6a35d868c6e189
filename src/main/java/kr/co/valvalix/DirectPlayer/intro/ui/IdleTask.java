/*
 * A Runnable bound to an IntroActivity, with an empty run body.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

class IdleTask implements Runnable {

	final private IntroActivity activity;

	IdleTask(IntroActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		
	}
}
