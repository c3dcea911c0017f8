/*
 * Opens ShowImageActivity for one tapped image, passing its URL as "bitmap_url" and "0" as
 * "zhaopian". The flags let a non-activity context start it. If an instance already runs in the
 * task, the activities above it are cleared.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;

final class ImageClickListener
  implements View.OnClickListener
{
	final ImageAdapter adapter;
	final String url;

	ImageClickListener(ImageAdapter adapter, String url)
	{
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.activity, ShowImageActivity.class);
		intent.putExtra("bitmap_url", this.url);
		intent.putExtra("zhaopian", "0");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.adapter.activity.startActivity(intent);
	}
}
