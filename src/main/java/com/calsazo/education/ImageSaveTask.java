/*
 * Maps a photo's orientation in degrees to a tilt state on the camera activity, then passes that
 * state, the image file's path and the JPEG bytes to sendImage. The mapping depends on useExif,
 * and nothing happens when the activity is null or finishing.
 */
package com.calsazo.education;

import android.os.Build;

import com.calsazo.education.util.Logger;

final class ImageSaveTask implements Runnable {
	final CWACCameraActivity activity;
	final boolean useExif;
	final int orientation;
	final byte[] jpegData;

	ImageSaveTask(CWACCameraActivity activity, boolean useExif, int orientation, byte[] jpegData) {
		this.activity = activity;
		this.useExif = useExif;
		this.orientation = orientation;
		this.jpegData = jpegData;
	}

	@Override
	public final void run() {
		if (activity != null && !activity.isFinishing()) {
			String model = Build.MODEL;
			if (!useExif) {

				// Without EXIF, 0 gives -1, 90 gives 0, 180 gives 1 and 270 gives 2; any other
				// value keeps the previous tiltState.
				if (orientation == 0)
					activity.tiltState = -1;
				else if (orientation == 90)
					activity.tiltState = 0;
				else if (orientation == 180)
					activity.tiltState = 1;
				else if (orientation == 270)
					activity.tiltState = 2;
				Logger.logError("not use Exif", "imageOrientation : " + orientation);
			} else {
				// With EXIF, 0 gives 0, 90 gives -1 (0 on one model), 180 gives 2 and 270 gives 1.
				if (orientation == 0)
					activity.tiltState = 0;
				else if (orientation == 90) {
					activity.tiltState = -1;
					if ("Coolpad 8720L".equals(model)) {
						activity.tiltState = 0;
					}
				} else if (orientation == 180)
					activity.tiltState = 2;
				else if (orientation == 270)
					activity.tiltState = 1;
				Logger.logError("use Exif", "imageOrientation : " + orientation);
			}
			// On this model, a counter starting at 0 goes to 1 on the first call, which returns
			// without sending. The next call raises it to 2, resets it to 0 and sends, so only
			// every second photo is sent.
			if ("GN151".equals(model)) {
				if (++activity.rotation == 1) {
					return;
				}
				if (activity.rotation == 2)
					activity.rotation = 0;
			}
			activity.sendImage(activity.tiltState, activity.imageFile.getAbsolutePath(), jpegData);
		}
	}
}
