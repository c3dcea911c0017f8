/*
 * Asks the camera to refocus when rotation picks up. Gyroscope readings are summed over one-second
 * windows, and each window's mean is compared with the previous window's mean. A rise above 0.15
 * calls focusAt. The sum, count, window start and previous mean are all fields of the camera
 * activity.
 */
package com.calsazo.education;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.calsazo.education.util.Logger;

final class GyroscopeListener implements SensorEventListener {
	
	final CWACCameraActivity activity;
	GyroscopeListener(CWACCameraActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// 由于回调onSensorChanged()非常频繁，因此过滤掉无用信息，降低频率
		if (activity.cameraFragment == null || !activity.cameraFragment.isCameraReady() || !this.activity.previewActive)
		{
			return;
		}
		activity.lastSampleTime = System.currentTimeMillis();// 得到系统时间
		long elapsed = activity.lastSampleTime -activity. lastShotTime;
		// The reading that closes a window is not added to any sum.
		if (elapsed > 1000L) {
			// When lastShotTime is still 0, this branch only starts timing and makes no
			// comparison.
			if (activity.lastShotTime != 0L) {
				Logger.logWarning("数目", "频率 " + activity.sampleCount);
				if (activity.sampleCount != 0) {
					// Example: a previous mean of 0.10 and 8 samples summing 2.4 give a mean of
					// 0.30 and a difference of 0.20, which is above 0.15, so focus is requested.
					// Only a rise triggers focus, not a drop.
					activity.accelX = activity.gyroY / activity.sampleCount;
					double difference = activity.accelX - activity.gyroZ;
					if (difference > 0.15d) {
						if (activity.cameraFragment != null)
						{
							activity.cameraFragment.focusAt(0, 0, 0);
						}
						Logger.logWarning("陀螺仪_自动对焦", "差值" + difference);
					} else {
						Logger.logWarning("陀螺仪", "差值" + difference);
					}
					activity.gyroZ = activity.accelX;
				}
				activity.sampleCount = 0;
				activity.updatePreview();
			}
			activity.lastShotTime = activity.lastSampleTime;
		} else if (event != null) {
			activity.sampleCount++;
			activity.gyroY += Math.abs(event.values[0]) + Math.abs(event.values[1])
					+ Math.abs(event.values[2]);
			return;
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		Logger.logWarning("SensorGyroscope", "accuracy:" + accuracy);
	}
}
