package com.calsazo.education.ocr.crop;

import android.app.Activity;

/**
 * Base of the crop screen (CropImage): a plain activity.
 */
public class MonitoredActivity extends Activity {
}
