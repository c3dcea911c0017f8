/*
 * Handles the reply to AddressRequest.queryMobileUser by decoding the body with Gson into a
 * FriendContactsModel. Status 0 passes the model to the listener's onSuccess. Any other status,
 * any exception while decoding and a failed HTTP request call onFailure with the HTTP status code.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.FriendContactsModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MobileUserHandler extends AsyncHttpResponseHandler {

    final AddressRequest owner;

    MobileUserHandler(AddressRequest addressRequest) {
        this.owner = addressRequest;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = responseBody == null ? "" : new String(responseBody);
        Gson gson = new Gson();
        try {
            FriendContactsModel vo = gson.fromJson(json, FriendContactsModel.class);
            if (vo.status == 0) {
                owner.listener.onSuccess(vo);
            } else {
                owner.listener.onFailure(statusCode);
            }
        } catch (Exception e) {
            owner.listener.onFailure(statusCode);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        owner.listener.onFailure(statusCode);
    }
}
