/*
 * Reports whether the active network is connected, using the system connectivity service. A null
 * context yields false.
 */
package com.evmera.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检测的工具类
 */
public final class NetworkUtils {

	/**
	 * 检测当前网络是否可用
	 * @param context
	 * @return true 表示网络可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns null when there is no default network, which is treated as unavailable.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			result = true;
		}
		return result;
	}
}
