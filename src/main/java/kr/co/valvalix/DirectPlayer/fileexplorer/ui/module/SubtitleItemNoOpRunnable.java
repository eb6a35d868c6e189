/*
 * Runnable whose run does nothing; it only holds a reference to its subtitle item factory.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

class SubtitleItemNoOpRunnable implements Runnable {
	final SubtitleSelectItemFactory factory;

	SubtitleItemNoOpRunnable(SubtitleSelectItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void run() {
	}
}
