package com.calsazo.education.api;

import com.calsazo.education.model.IsUserLoginModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The login check's reply (/api/user/islogin): the listener gets its result, an
 * IsUserLoginModel.IsLoginResult whose is_login tells whether the session still holds.
 */
final class LoginStatusHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    LoginStatusHandler(AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        IsUserLoginModel model = AccountApi.parseJson(body == null ? "" : new String(body), IsUserLoginModel.class);
        if (model != null && model.status == 0 && model.result != null) {
            // api.listener is called with no null check, so a listener must be set before the
            // login check.
            api.listener.onSuccess(model.result);
        } else {
            // A non-zero status or a missing result reports the server msg. A body that cannot be
            // parsed reports null.
            api.listener.onFailure(model == null ? null : model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // A transport failure reports the raw body text, or "" when there is none.
        api.listener.onFailure(body == null ? "" : new String(body));
    }
}
