/*
 * Queues TabSetupRunnable on the activity's mHandler with zero delay, so the tabs are built on a
 * later pass of the message loop.
 */
package com.calsazo.education;

final class KnowledgePointRunnable implements Runnable {

    final KnowledgePointActivity activity;

    KnowledgePointRunnable(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mHandler.postDelayed(new TabSetupRunnable(this), 0);
    }
}
