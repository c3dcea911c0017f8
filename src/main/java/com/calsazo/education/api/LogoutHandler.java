/*
 * Handles the logout reply. On success it stores the response headers, parses the body, and posts
 * a LogoutSuccessTask that reports and closes the loading dialog. It then clears the logged-in
 * flag, VIP type and expiry, the user session, and the ProblemDao and CircleData stores. On HTTP
 * failure, a 401 is reported to onFailure as the status code and any other status as the body
 * text.
 */
package com.calsazo.education.api;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LogoutHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;
    final   AnimatedLoadingDialog   dialog;

    LogoutHandler(final AccountApi api, final AnimatedLoadingDialog dialog) {
        this.api = api;
        this.dialog = dialog;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            AccountApi.storeHeaders(api, headers);
            String payloadString = body == null ? "" : new String(body);
            // A body that fails to parse skips both the success task and all local clearing below,
            // and the dialog stays open.
            final JSONObject json = new JSONObject(payloadString);

            api.runOnUi(new LogoutSuccessTask(this, json));
            AppPreferences.setLoggedIn(api.context, false);
            AppPreferences.setVipType(api.context, "0");
            AppPreferences.setVipExpireTime(api.context, 0L);
            AppPreferences.clearUserSession(api.context);
            ProblemDao.deleteAll(api.context);

            CircleData.deleteAll(api.context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String payloadString = body == null ? "" : new String(body);

        if (api.listener != null) {

            if (statusCode == 401) {
                api.listener.onFailure(statusCode);
            } else {
                api.listener.onFailure(payloadString);
            }
            // The dialog is dismissed only when a listener is set.
            AnimatedLoadingDialog.dismissSafely(dialog);
        }
    }
}
