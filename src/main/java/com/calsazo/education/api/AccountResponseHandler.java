/*
 * Handles the reply to login, register and resetPassword, and dismisses the loading dialog it was
 * given on either outcome. On success it copies the matching set-cookie part to both HttpUtil
 * clients and AppPreferences, parses the body as a JSONObject and hands it to the owner's listener
 * on the UI thread through JsonResultRunnable. On failure it passes the body text to
 * listener.onFailure.
 */
package com.calsazo.education.api;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account response handler, process login response
 */
final class AccountResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The owner supplies the context used to save the cookie, runOnUi, and the listener that
     * receives the result.
     */
    final AccountApi owner;
    final AnimatedLoadingDialog loadingDialog;

    AccountResponseHandler(AccountApi api, AnimatedLoadingDialog dialog) {
        this.owner = api;
        this.loadingDialog = dialog;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // dismiss loading dialog safely
        AnimatedLoadingDialog.dismissSafely(loadingDialog);

        try {
            // process cookie and save to http utils
            String[] strs;
            String name;
            for (int i = 0; i < headers.length; i++) {
                // get header name
                name = headers[i].getName();
                // Unlike AccountApi.storeHeaders, only these two spellings of the header name
                // match.
                if ("set-cookie".equals(name) || "Set-Cookie".equals(name)) {
                    strs = headers[i].getValue().split(";");
                    for (int j = 0; j < strs.length; j++) {
                        if (strs[j].contains("calsazo_club")) {
                            // save cookie tag
                            if (this.owner.context != null) {
                                HttpUtil.addCookie(false, strs[j]);
                                HttpUtil.addCookie(true, strs[j]);
                                AppPreferences.setCookieTag(this.owner.context, strs[j]);
                            }
                            // The loop breaks after the first matching part even when context is
                            // null and nothing was saved.
                            break;
                        }
                    }
                }
            }

            // parse string response into json and return
            JSONObject result = new JSONObject(responseBody == null ? "" : new String(responseBody));
            // The listener is called only when the owner's context is an Activity, as set by
            // runOnUi.
            this.owner.runOnUi(new JsonResultRunnable(this, result));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable arg3) {
        // dismiss loading dialog safely
        AnimatedLoadingDialog.dismissSafely(loadingDialog);

        // return error code as string
        String result = responseBody == null ? "" : new String(responseBody);
        // The raw body text, or "" when there is none, is passed on only when a listener is set.
        if (this.owner.listener != null) {
            this.owner.listener.onFailure(result);
        }
    }
}
