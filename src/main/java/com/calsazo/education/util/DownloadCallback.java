/*
 * Counts finished whiteboard file downloads and opens the board once all are in. Each file of one
 * course gets its own DownloadCallback over the same list, and they share progress through the
 * countFinish field of the list's first DownLoad.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.DownLoad;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

final class DownloadCallback implements ApiListener {

    final ArrayList downloads;
    final AnimatedLoadingDialog loadingDialog;
    final Activity activity;
    final String wbDirectory;

    DownloadCallback(ArrayList l, AnimatedLoadingDialog dialog, Activity a, String path) {
        this.downloads = l;
        this.loadingDialog = dialog;
        this.activity = a;
        this.wbDirectory = path;
    }

    @Override
    public void onSuccess(Object obj) {
        ((DownLoad) downloads.get(0)).countFinish++;
        // Example: with three files, the third success raises the count to 3, equal to the list
        // size, so the dialog closes and, if the activity is still alive, the board opens and the
        // counter goes back to 0.
        if (((DownLoad) downloads.get(0)).countFinish  == downloads.size()) {
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
            if(activity == null || activity.isFinishing()) return;
            int type = PlayerLauncher.checkWbFiles(((DownLoad) downloads.get(0)).wbId);
            PlayerLauncher.openWhiteBoard(activity, wbDirectory, type);
            ((DownLoad) downloads.get(0)).countFinish = 0;
        }
    }

    @Override
    public void onFailure(Object obj) {
        AnimatedLoadingDialog.dismissSafely(loadingDialog);
        UiUtils.showToast(activity, "白板加载失败，请重试");
    }
}
