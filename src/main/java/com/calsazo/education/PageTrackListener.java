/*
 * Connects the photo callback to the camera activity: cancel retakes the photo, while the saved
 * and error callbacks report a page end and a page start to MobclickAgent and log them, using the
 * passed string as the page name.
 */
package com.calsazo.education;

import com.evmera.education.PhotoCallback;
import com.calsazo.education.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class PageTrackListener implements PhotoCallback {
	final CWACCameraActivity activity;
	PageTrackListener(CWACCameraActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		this.activity.retakePhoto();
	}

	@Override
	public final void onSaved(String pageName) {
		MobclickAgent.onPageEnd(pageName);
		Logger.logError(pageName, "onPageEnd");
	}

	@Override
	public final void onError(String pageName) {

		MobclickAgent.onPageStart(pageName);
		Logger.logError(pageName, "onPageStart");
	}
}
