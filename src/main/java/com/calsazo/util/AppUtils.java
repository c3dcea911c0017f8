package com.calsazo.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Toasts in a style: 1 for a done action (the relative2 row of the toast layout), 2 for a refusal
 * or a problem (the custom_toast_layout row, the one UiUtils.showToast shows).
 */
public final class AppUtils {

	private AppUtils() {
	}

	public static void showToast(Context context, String msg, int style) {
		// Nothing is shown for a context that is not an Activity, or for an empty message; the
		// toast is built on the UI thread.
		if (context instanceof Activity && !TextUtils.isEmpty(msg)) {
			((Activity) context).runOnUiThread(new ToastRunnable((Activity) context, msg, style));
		}
	}
}
