/*
 * Reports whether the top activity of the most recent running task belongs to this app and has the
 * class name built from the package, a dot and the given name. A match is also logged.
 */
package com.calsazo.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;

import com.calsazo.education.util.Logger;

import java.util.List;

public final class TaskUtils {

	public static boolean isTopActivity(Context context, String activityName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<RunningTaskInfo> runningtaskinfos = activityManager.getRunningTasks(1);
		RunningTaskInfo runningTaskInfo = runningtaskinfos.get(0);
		ComponentName componentName = runningTaskInfo.topActivity;

		// Example: package p with name Main matches only the class p.Main.
		boolean isTop = componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(packageName + "." + activityName);
		if (isTop) {
			Logger.logError("current activity is ", componentName.getClassName());
		}
		return isTop;
	}
}
