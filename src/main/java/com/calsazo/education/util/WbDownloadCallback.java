/*
 * API callback for a downloaded course. On success, it casts the result to WBDownLoadModel and
 * hands its result field and the loading dialog to PlayerLauncher.openDownloadedCourse. On
 * failure, it shows String errors as a toast and dismisses the dialog.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.WBDownLoadModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;

final class WbDownloadCallback implements ApiListener
{

    final Activity          activity;

    final AnimatedLoadingDialog loadingDialog;

    WbDownloadCallback(Activity activity, AnimatedLoadingDialog dialog)
    {
        this.activity = activity;
        loadingDialog = dialog;
    }
    
	@Override
	public final void onSuccess(Object result) {
		WBDownLoadModel model = (WBDownLoadModel) result;
		PlayerLauncher.openDownloadedCourse(activity,
				model.result, loadingDialog);
	}

	@Override
	public final void onFailure(Object error) {
		// Non-String errors show nothing, but the dialog is still dismissed.
		if (error instanceof String) {
			UiUtils.showToast(activity, error.toString());
		}
		AnimatedLoadingDialog.dismissSafely(loadingDialog);
	}
}
