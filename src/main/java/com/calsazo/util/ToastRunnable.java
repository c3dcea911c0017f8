/*
 * Builds and shows a custom toast when run, normally on the UI thread through UiUtils.showToast.
 * It inflates one layout with two rows and makes visible only the row picked by style. The public
 * two-argument constructor passes style 2, so that path shows the custom_toast_layout row.
 */
package com.calsazo.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.R;

final class ToastRunnable implements Runnable {
	final String text;
	final Activity activity;
	/** AppUtils.showToast's style: 1 shows the relative2 row, any other the custom_toast_layout row. */
	final int style;

	public ToastRunnable(Activity activity, String text) {
		this(activity, text, 2);
	}

	ToastRunnable(Activity activity, String text, int style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
	}

	public final void run() {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View toastView = layoutInflater.inflate(R.layout.activity_custom_toast, null);

		Toast toast = new Toast(activity);

		RelativeLayout rl1 = (RelativeLayout) toastView.findViewById(R.id.relative2);
		RelativeLayout rl2 = (RelativeLayout) toastView.findViewById(R.id.custom_toast_layout);
		TextView textView1 = (TextView) toastView.findViewById(R.id.customToast1);
		TextView textView2 = (TextView) toastView.findViewById(R.id.customToast);
		// Both text views get the text; the style decides which branch is made visible.
		textView1.setText(text);
		textView2.setText(text);

		rl1.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
		rl2.setVisibility(style == 1 ? View.GONE : View.VISIBLE);

		// FILL gravity stretches the toast to the window, so the layout's own positioning decides
		// where the text appears.
		toast.setGravity(Gravity.FILL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastView);
		toast.show();
	}
}
