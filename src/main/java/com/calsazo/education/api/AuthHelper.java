package com.calsazo.education.api;

import android.app.Activity;

import com.calsazo.util.UiUtils;

/**
 * Handles a 401 answer: the login is no longer valid on the server.
 */
public final class AuthHelper {

    // 登录已失效: the user is sent to log in again.
    public static void handleUnauthorized(Activity activity) {
        UiUtils.gotoLogin(activity);
    }
}
