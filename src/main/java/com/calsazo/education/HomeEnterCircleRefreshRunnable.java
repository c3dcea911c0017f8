/*
 * Asks the live EnterCircleActivityNew, if any, to reload its data. The HomeActivity passed in is
 * kept but never used by run.
 */
package com.calsazo.education;

final class HomeEnterCircleRefreshRunnable implements Runnable {
    final HomeActivity activity;
    HomeEnterCircleRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        EnterCircleActivityNew enterCircleActivity = EnterCircleActivityNew.getInstance();
        // getInstance gives null when no such activity exists, and then nothing is refreshed.
        if (enterCircleActivity != null) {
            enterCircleActivity.refreshData();
        }
    }
}
