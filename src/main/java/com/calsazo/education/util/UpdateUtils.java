/*
 * Starts a Umeng update check according to a named policy string, and reads the app's version
 * code.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.update.UmengUpdateAgent;

public class UpdateUtils {

	static final String TAG = UpdateUtils.class.getName();

	/**
	 * 按更新策略检测更新
	 */
	public static void applyUpdatePolicy(Context context, String updatePolicy) {

		Logger.logInfo("zt", "update policy:"+updatePolicy);

		// A null or empty policy behaves like update_default; an unknown policy starts no check at
		// all.
		if(TextUtils.isEmpty(updatePolicy)) {
			UmengUpdateAgent.update(context);
		} else if(updatePolicy.equals("update_default")) {
			UmengUpdateAgent.update(context);
		} else if(updatePolicy.equals("update_3G_And_Wifi")) {
			UmengUpdateAgent.forceUpdate(context);
		} else if(updatePolicy.equals("update_silent")) {
			UmengUpdateAgent.silentUpdate(context);
		} else if(updatePolicy.equals("update_must")) {
			// Popups are turned off and UmengUpdateCallback is registered before update is called,
			// so the result reaches the custom handler instead of the default prompt.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateCallback(context));
			UmengUpdateAgent.update(context);
		}
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 if the package cannot be found.
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}
}
