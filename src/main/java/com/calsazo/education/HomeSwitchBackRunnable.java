/*
 * Run on the UI thread by HomeSwitchBackTimerTask. It starts HomeActivity's back animation and
 * stops its forward animation, the reverse of HomeSwitchRunnable. Either animation may be null and
 * is then skipped.
 */
package com.calsazo.education;

final class HomeSwitchBackRunnable implements Runnable {
    final HomeSwitchBackTimerTask timerTask;
    HomeSwitchBackRunnable(HomeSwitchBackTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        if (timerTask.activity.backAnimation != null) {
            timerTask.activity.backAnimation.start();
        }
        if (timerTask.activity.forwardAnimation != null) {
            timerTask.activity.forwardAnimation.stop();
        }
    }
}
