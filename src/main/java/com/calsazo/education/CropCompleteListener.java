/*
 * Receives the cropped image from the crop screen and broadcasts it: it logs the success under the
 * activity's tag, wraps the bitmap and its path in an AvatarInfo, and posts that to the default
 * EventBus for any registered subscriber.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.evmera.education.ImageCropCallback;
import com.calsazo.education.event.AvatarInfo;
import com.calsazo.education.util.Logger;

import de.greenrobot.event.EventBus;

final class CropCompleteListener implements ImageCropCallback {
	
	final CropActivity activity;

	CropCompleteListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImageCropped(Bitmap bitmap, String path, Rect rect) {
		Logger.logError(activity.TAG, "Success");
        AvatarInfo avatarInfo = new AvatarInfo(bitmap, path);
        bitmap.getWidth();
        bitmap.getHeight();
        EventBus.getDefault().post(avatarInfo);
	}
}
