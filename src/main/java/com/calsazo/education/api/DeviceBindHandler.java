package com.calsazo.education.api;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the device bind response. bindCurrentDevice sets no listener, so the result only
 * changes the "new device" flag: once the server has bound the device it is sent as isnew 0.
 */
final class DeviceBindHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    DeviceBindHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // A null body becomes "", which JSONObject rejects. It ends in the catch, and the device
        // stays new.
        String payloadString = body == null ? "" : new String(body);
        try {
            JSONObject json = new JSONObject(payloadString);
            // getInt throws when status is missing or not a number. That also lands in the catch
            // and leaves the flag unchanged.
            if (json.getInt("status") == 0) {
                AppPreferences.markNew2Done(api.context);
            }
        } catch (JSONException e) {
            Logger.logDebug("AuthAPI", String.valueOf(e));
        }
    }

    /**
     * The device stays new, so the next bind sends isnew 1 again.
     */
    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        Logger.logDebug("AuthAPI", String.valueOf(error));
    }
}
