/*
 * Run on the UI thread by HomeSwitchTimerTask. It starts HomeActivity's forward animation and
 * stops the back one, the reverse of HomeSwitchBackRunnable. A null animation is skipped.
 */
package com.calsazo.education;

final class HomeSwitchRunnable implements Runnable {
    final HomeSwitchTimerTask timerTask;
    HomeSwitchRunnable(HomeSwitchTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        if (timerTask.activity.forwardAnimation != null) {
            timerTask.activity.forwardAnimation.start();
        }
        if (timerTask.activity.backAnimation != null) {
            timerTask.activity.backAnimation.stop();
        }
    }
}
