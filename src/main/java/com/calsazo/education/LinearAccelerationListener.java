/*
 * Asks the camera to refocus when linear acceleration picks up. Readings are summed over
 * one-second windows, and each closed window's mean is compared with the previous mean. A rise
 * above 0.15 calls focusAt. Sums, counts, timestamps and the previous mean are fields of the
 * camera activity.
 */
package com.calsazo.education;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.calsazo.education.util.Logger;

final class LinearAccelerationListener  implements SensorEventListener{
	
	final CWACCameraActivity activity;
	LinearAccelerationListener(CWACCameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSensorChanged(SensorEvent event)
	{
		if (activity.cameraFragment == null || !activity.cameraFragment.isCameraReady() || !activity.previewActive)
		{
			return;
		}
		activity.lastAccelTime = System.currentTimeMillis();
		// Unlike the gyroscope listener, the first window is also compared, against whatever
		// accelY holds. The reading that closes a window is not summed.
		if (activity.lastAccelTime - activity.lastGyroTime > 1000L)
		{
			activity.lastGyroTime = activity.lastAccelTime;
			if (activity.accelCount != 0)
			{
				activity.accelZ = activity.gyroX / activity.accelCount;
				// Example: 5 samples summing 1.5 give a mean of 0.3; against a previous mean of
				// 0.1, the difference of 0.2 exceeds 0.15, so focus is requested.
				double difference = activity.accelZ - activity.accelY;
				if (difference > 0.15d)
				{
					if (activity.cameraFragment != null)
						activity.cameraFragment.focusAt(0, 0, 0);
					Logger.logWarning("加速度_自动对焦", "差值：" + difference);
				}
				else
				{
					Logger.logWarning("加速度", "差值：" + difference);
				}
				activity.accelY = activity.accelZ;
			}
			activity.accelCount = 0;
			activity.resetAccelerationSamples();
		}
		else
		{
			activity.accelCount = (1 + activity.accelCount);
			activity.gyroX = (activity.gyroX + (Math.abs(event.values[0]) + Math.abs(event.values[1]) + Math.abs(event.values[2])));
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		Logger.logDebug("SensorLinearAcce", "accuracy:" + accuracy);
	}
}
