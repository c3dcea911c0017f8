/*
 * API callback that opens a viewer for an image URL: a true result starts the GIF activity and
 * false starts the still-image activity, each with the URL and the zhaopian extra set to 0.
 * Failures are ignored.
 */
package com.calsazo.util;

import android.app.Activity;
import android.content.Intent;

import com.calsazo.education.ShowGifActivity;
import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.api.ApiListener;

final class ImageOpener implements ApiListener {
	final Activity activity;
	final String url;

	ImageOpener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onSuccess(Object result) {
		// The result must be a non-null Boolean, otherwise the cast or the unboxing throws.
		if ((Boolean)result) {
			Intent intent = new Intent(activity, ShowGifActivity.class);
			intent.putExtra("bitmap_url", url);
			intent.putExtra("zhaopian", "0");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, ShowImageActivity.class);
			intent.putExtra("bitmap_url", url);
			intent.putExtra("zhaopian", "0");
			activity.startActivity(intent);
		}
	}

	@Override
	public final void onFailure(Object error) {
	}
}
