/*
 * Decodes one camera preview frame for QRCodeActivity off the UI thread. doInBackground logs
 * timing on the activity, then rotates the frame's luminance plane. It swaps the preview size to
 * match, hands that size to access$2700, and runs ZBar over the crop rectangle or the whole frame.
 * onPostExecute logs the decode time and passes the text to handleResult. If handleResult returns
 * 0, the activity continues scanning.
 */
package com.calsazo.education;

import android.hardware.Camera;
import android.os.AsyncTask;

import com.dtr.zbar.build.ZBarDecoder;
import com.calsazo.education.util.Logger;

final class QRDecodeTask extends AsyncTask {
	private byte[] frameData;
	private Camera.Size previewSize;
	final QRCodeActivity owner;

	protected final Object doInBackground(Object[] objects) {
		this.owner.decodeStartTime = System.currentTimeMillis();

		Logger.logInfo(this.owner.logTag, "preview time : "
				+ (this.owner.decodeStartTime - this.owner.lastPreviewTime));
		// lastPreviewTime keeps the previous start time, so the logged figure is the gap between
		// two decodes.
		this.owner.lastPreviewTime = this.owner.decodeStartTime;

		// rotate the luminance plane 90 degrees clockwise
		byte[] rotatedData = new byte[frameData.length];
		// Only the first width*height bytes, the Y plane, are moved, and the rest of rotatedData
		// stays zero. Source pixel (x, y) goes to row x, column height-1-y of an image that is
		// height pixels wide. With width 4 and height 2, pixel (1, 0) lands at 1*2+2-0-1 = 3.
		for (int y = 0; y < previewSize.height; y++) {
			for (int x = 0; x < previewSize.width; x++)
				rotatedData[(x * previewSize.height + previewSize.height - y - 1)] = frameData[(x + y
						* previewSize.width)];
		}
		// This swaps fields on the Camera.Size object passed in, so afterwards it describes the
		// rotated image for access$2700 and the decoder.
		int tmp = previewSize.width;
		previewSize.width = previewSize.height;
		previewSize.height = tmp;
		QRCodeActivity.access$2700(this.owner, previewSize);

		ZBarDecoder zbarDecoder = new ZBarDecoder();
		// Without cropRect the whole rotated frame is searched; otherwise only that rectangle of
		// the rotated image is searched.
		String result = this.owner.cropRect == null ? zbarDecoder
				.decodeCrop(rotatedData, previewSize.width, previewSize.height,
						0, 0, previewSize.width, previewSize.height)
				: zbarDecoder.decodeCrop(rotatedData, previewSize.width,
						previewSize.height, this.owner.cropRect.left,
						this.owner.cropRect.top, this.owner.cropRect.width(),
						this.owner.cropRect.height());
		return result;
	}

	public QRDecodeTask(QRCodeActivity qrcodeactivity, byte[] frameData,
			Camera.Size previewSize2) {
		super();
		this.owner = qrcodeactivity;
		this.frameData = frameData;
		this.previewSize = previewSize2;
	}

	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		this.owner.decodeEndTime = System.currentTimeMillis();
		Logger.logInfo(this.owner.logTag, "decodeTime : "
				+ (this.owner.decodeEndTime - this.owner.decodeStartTime) + " result : "
				+ result);
		int result2 = this.owner.handleResult(result);
		Logger.logError("qrcode", "result : " + result);

		if (result2 == 0) {
			this.owner.continueScan();
		}
	}
}
