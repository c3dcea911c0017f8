/*
 * Decides where the splash screen leads. If the installed version code matches the stored one, it
 * opens HomeActivity; otherwise it opens the guide and stores the current version. In both cases
 * it applies a fade transition and closes the splash.
 */
package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.UpdateUtils;

final class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int versionCode = UpdateUtils.getVersionCode(activity);
        int preVersionCode = AppPreferences
                .getAppVersion(activity);
        // A version code of 0 never counts as a match, so it always leads to the guide; a new
        // install or an upgrade also leads there.
        if (versionCode != 0 && versionCode == preVersionCode) {
            // 跳转到首页
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
        } else {
            // 跳转到新手引导页面;
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            // The version is stored only on the guide path, so the next launch of the same version
            // goes to the home screen.
            AppPreferences.setAppVersion(activity, versionCode);
        }
        // The transition is set right after startActivity and before finish, so it applies to this
        // switch.
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
        activity.finish();
    }
}
