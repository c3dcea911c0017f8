/*
 * Timer task that hands the switch-back animation, HomeSwitchBackRunnable, to HomeActivity's UI
 * thread each time it fires.
 */
package com.calsazo.education;

import java.util.TimerTask;

final class HomeSwitchBackTimerTask extends TimerTask {
    final HomeActivity activity;
	HomeSwitchBackTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.runOnUiThread(new HomeSwitchBackRunnable(this));//定时器的触发线程不是创建该对象的线程,所以要用Handler或runOnUiThread来处理你的程序
	}
}
