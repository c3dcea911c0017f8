/*
 * Runnable that passes the script text "renewScore();" to StoreActivity.sendJavascript each time
 * it runs.
 */
package com.calsazo.education;

final class RenewScoreRunnable implements Runnable {
    final StoreActivity activity;

    RenewScoreRunnable(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.sendJavascript("renewScore();");
    }
}
