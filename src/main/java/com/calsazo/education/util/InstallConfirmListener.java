/*
 * Reacts to the choice made in the update dialog: index 1 installs the already-downloaded APK
 * using the UmengUpdateCallback's context, and any other index does nothing.
 */
package com.calsazo.education.util;

import com.calsazo.education.widget.IndexSelectListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

final class InstallConfirmListener implements IndexSelectListener {

    final UmengUpdateCallback callback;
    final File apkFile;

    InstallConfirmListener(UmengUpdateCallback uc, File apkFile) {
        this.callback = uc;
        this.apkFile = apkFile;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == 1) {
            UmengUpdateAgent.startInstall(callback.context, apkFile);
        }
    }
}
