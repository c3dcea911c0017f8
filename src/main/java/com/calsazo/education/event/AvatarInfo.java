/*
 * Pairs a bitmap with a label; the only constructor leaves the uri field null.
 */
package com.calsazo.education.event;

import android.graphics.Bitmap;
import android.net.Uri;

public final class AvatarInfo {
	public String label;
	public Uri uri;
	public Bitmap image;
	
	public AvatarInfo(Bitmap image, String label) {
		this.image = image;
		this.uri = null;
		this.label = label;
	}
}
