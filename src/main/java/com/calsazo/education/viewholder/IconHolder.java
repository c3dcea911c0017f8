package com.calsazo.education.viewholder;

import android.widget.ImageView;

/**
 * Caches the single image of a photo grid or list row.
 */
public final class IconHolder {
	/**
	 * The only field starts null until set. This holder carries no position or row data.
	 */
	public ImageView iconImage;
}
