/*
 * Reloads two screens that may be open: the ops activity reloads its ops, and
 * EnterCircleActivityNew reloads its data. Each is skipped when its getInstance returns null.
 */
package com.calsazo.education;

final class HomeRefreshRunnable implements Runnable {
    final HomeActivity activity;
    HomeRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        OpsActivity opsInstance = OpsActivity.getInstance();
        // The two refreshes are independent; a missing ops activity does not stop the circle
        // refresh.
        if(opsInstance!=null){
            opsInstance.loadOps();
        }
        EnterCircleActivityNew enterCircleActivity = EnterCircleActivityNew.getInstance();
        if (enterCircleActivity != null) {
            enterCircleActivity.refreshData();
        }
    }
}
