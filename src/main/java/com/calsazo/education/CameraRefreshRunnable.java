/*
 * Runnable that, each time it runs, passes its stored activity to CWACCameraActivity.access$2600.
 */
package com.calsazo.education;

final class CameraRefreshRunnable implements Runnable {
    final CWACCameraActivity activity;

    CameraRefreshRunnable(CWACCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CWACCameraActivity.access$2600(this.activity);
    }
}
