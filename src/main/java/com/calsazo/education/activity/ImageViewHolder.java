/*
 * Holds a row's grid and large image views, looked up once when ImageAdapter inflates the row.
 */
package com.calsazo.education.activity;

import android.widget.ImageView;

final class ImageViewHolder
{
	ImageView gridImage;
	ImageView singleImage;
	final ImageAdapter adapter;

	ImageViewHolder(ImageAdapter adapter)
	{
		this.adapter = adapter;
	}
}
