/*
 * When run, passes the stored Uri to QRCodeActivity.access$2800, which defers that call to
 * whichever thread runs the runnable.
 */
package com.calsazo.education;

import android.net.Uri;

final class DecodeUriRunnable implements Runnable {
	final QRCodeActivity activity;
	final Uri uri;

	DecodeUriRunnable(QRCodeActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	public final void run() {
		QRCodeActivity.access$2800(activity, uri);
	}
}
