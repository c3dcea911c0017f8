/*
 * Handles the Umeng update check started by the update_must policy in UpdateUtils. When an update
 * exists and its APK is already downloaded, it shows a non-cancellable install dialog; otherwise
 * it switches back to automatic popups, removes itself as the global listener and starts a silent
 * update.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Context;

import com.calsazo.education.widget.UpdateAvailableDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

final class UmengUpdateCallback implements UmengUpdateListener {

    final Context context;

    UmengUpdateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                AppConstants.isDebugMode = true;
                // check if already downloaded
                File promptedApk = UmengUpdateAgent.downloadedFile(context, updateInfo);
                // A non-null file means an APK is already on hand; the dialog's choice is then
                // handled by InstallConfirmListener.
                if (promptedApk != null) {
                    Logger.logInfo(UpdateUtils.TAG,
                            "apk file path:" + promptedApk.getAbsolutePath());

                    UpdateAvailableDialog updateDialog = new UpdateAvailableDialog(context, updateInfo, new InstallConfirmListener(this, promptedApk));
                    updateDialog.setCancelable(false);
                    // The dialog is shown only while the context is an Activity that is not
                    // finishing; otherwise nothing is displayed.
                    if (context instanceof Activity && !((Activity)context).isFinishing()) {
                        updateDialog.show();
                    }
                } else {
                    // set update preference (这属于全局设置，会影响所有模块)
                    UmengUpdateAgent.setUpdateAutoPopup(true);
                    // 将监听器置空(全局的)
                    UmengUpdateAgent.setUpdateListener(null);
                    UmengUpdateAgent.silentUpdate(context);
                }
                break;
            // Any other status is ignored.
            default:
                break;
        }
    }
}
