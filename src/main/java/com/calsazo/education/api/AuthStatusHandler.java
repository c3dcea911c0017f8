/*
 * Handles a reply whose JSON body carries an integer status. Status 0 passes the raw body text to
 * the AccountApi listener's onSuccess, and any other status passes it to onFailure. An unparseable
 * body or an HTTP failure passes the body text, or an empty string, to onFailure. Every callback
 * is skipped when the listener is null.
 */
package com.calsazo.education.api;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AuthStatusHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    AuthStatusHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        final String payloadString = body == null ? "" : new String(body);
		try {
			// This parses the payload string, which is empty when there is no body.
			JSONObject json = new JSONObject(payloadString);
			if(json.getInt("status")==0){
				if(api.listener!=null){
					api.listener.onSuccess(payloadString.toString());
				}
			}else{
				if(api.listener!=null){
					api.listener.onFailure(payloadString.toString());
				}
			}
		} catch (JSONException e) {
			// A missing status or bad JSON is reported as a failure.
			e.printStackTrace();
			if(api.listener!=null){
				api.listener.onFailure(payloadString);
			}
		}
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // The logged text is a fixed message and leaves out statusCode and error.
        Logger.logError("AuthAPI", "获取url失败");
        final String payloadString = body == null ? "" : new String(body);
		if(api.listener!=null){
			api.listener.onFailure(payloadString);
		}
    }
}
