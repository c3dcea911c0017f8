/*
 * While isScanning is set, each preview frame starts a QRDecodeTask, but a frame is skipped while
 * the previous task is still running.
 */
package com.calsazo.education;

import android.hardware.Camera;

final class QRPreviewCallback implements Camera.PreviewCallback {

	final QRCodeActivity activity;

	QRPreviewCallback(QRCodeActivity qrcodeactivity) {
		this.activity = qrcodeactivity;
	}

	public final void onPreviewFrame(byte[] frameData, Camera camera) {
		if (this.activity.isScanning) {
			Camera.Size size = camera.getParameters().getPreviewSize();

			// A running task causes this frame to be dropped. A pending task is cancelled and
			// replaced. A finished task is simply replaced, since an AsyncTask runs only once.
			if (this.activity.decodeTask != null) {
				switch (this.activity.decodeTask.getStatus()) {
				case RUNNING:
					return;

				case PENDING:
					this.activity.decodeTask.cancel(false);
					break;
				}
			}

			this.activity.decodeTask = new QRDecodeTask(this.activity, frameData, size);
			// The argument array is ignored by QRDecodeTask.doInBackground.
			this.activity.decodeTask.execute(new Void[] { null });
		}
	}

}
