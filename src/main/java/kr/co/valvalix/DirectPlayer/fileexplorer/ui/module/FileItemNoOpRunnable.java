/*
 * Runnable whose run does nothing; it only holds a reference to its file item factory.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

class FileItemNoOpRunnable implements Runnable {
	final FileExplorerListFileItemFactory factory;

	FileItemNoOpRunnable(FileExplorerListFileItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void run() {
	}
}
