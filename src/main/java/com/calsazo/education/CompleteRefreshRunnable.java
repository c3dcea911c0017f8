/*
 * Runnable that calls n() on the MoreMediasActivity list view when it runs, so that call can be
 * posted for later.
 */
package com.calsazo.education;

final class CompleteRefreshRunnable implements Runnable {
    final MoreMediasActivity activity;

    CompleteRefreshRunnable(MoreMediasActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.listView.n();
    }
}
