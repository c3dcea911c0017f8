package com.melravan.whiteboard;

/**
 * Runs on the board's thread when the writing service starts building the final file: the board
 * is saved as the screenshot, then the files are zipped and handed back by ZipWbTask.
 */
final class DrawHandlerRunnable implements Runnable {
	final DrawHandler handler;

	DrawHandlerRunnable(DrawHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		WhiteBoardGame.clearPixmapCache();
		// The pixmap cache is emptied on this thread first. The zip task is then started on the
		// fragment's UI thread.
		handler.fragment.runOnUiThread(new Runnable() {
			public void run() {
				new ZipWbTask(handler.fragment).execute();
			}
		});
	}
}
