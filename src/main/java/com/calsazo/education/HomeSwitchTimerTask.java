/*
 * Each time it fires, this task posts HomeSwitchRunnable to HomeActivity's UI thread, which starts
 * the forward animation and stops the back one.
 */
package com.calsazo.education;

import java.util.TimerTask;

// 切换首页动画的Timer任务
final class HomeSwitchTimerTask extends TimerTask {
    final HomeActivity activity;
	HomeSwitchTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.runOnUiThread(new HomeSwitchRunnable(this));//定时器的触发线程不是创建该对象的线程,所以要用Handler或runOnUiThread来处理你的程序
	}
}
