/*
 * When run, posts a new AudioCollectionRunnable wrapping this task onto the activity's mHandler,
 * so that work runs on the handler's thread.
 */
package com.calsazo.education;

final class AudioCollectionPostTask implements Runnable {
	final AudioCollectionActivity activity;

	AudioCollectionPostTask(AudioCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
        activity.mHandler.post(new AudioCollectionRunnable(this));
    }
}
