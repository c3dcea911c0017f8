/*
 * On tap, sends a signed-out user to the login screen. For a signed-in user it asks the adapter's
 * reload callback to reload, and does nothing when no callback has been set.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class LoginGuardClickListener implements View.OnClickListener {
    final PostCursorAdapter2 adapter;

    LoginGuardClickListener(PostCursorAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!AppPreferences.isLoggedIn(adapter.context)) {
            UiUtils.gotoLogin(adapter.context);
        } else if (adapter.callback != null) {
            adapter.callback.onReload();
        }
    }
}
