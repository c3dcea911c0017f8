/*
 * Handles a user-info reply. On success it maps the body to a UserInfoModel and saves a non-null
 * result through UserInfoStore before posting a UserInfoSuccessTask through AccountApi.runOnUi,
 * which updates preferences and notifies the listener. An HTTP failure passes the body text to
 * onFailure when a listener is set.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.UserInfoModel;
import com.calsazo.userinfo.UserInfoStore;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class UserInfoHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    UserInfoHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        final String payloadString = body == null ? "" : new String(body);
        final UserInfoModel model = AccountApi.parseJson(payloadString,UserInfoModel.class);
        if(model != null && model.result != null){
            UserInfoStore.saveUserInfo(api.context,model.result);
        }
        api.runOnUi(new UserInfoSuccessTask(this,model, payloadString));
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        final String payloadString = body == null ? "" : new String(body);
        if(api.listener!=null){
            api.listener.onFailure(payloadString);
        }
    }
}
