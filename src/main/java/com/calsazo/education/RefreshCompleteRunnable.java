package com.calsazo.education;

/**
 * Ends the media list's refresh indicator after the offline toast.
 */
final class RefreshCompleteRunnable implements Runnable {
	/**
	 * Held strongly, so the screen stays alive until this runs.
	 */
	final MoreMediasActivity activity;

	RefreshCompleteRunnable(MoreMediasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.n();
	}
}
