/*
 * Handles the reply to AddressRequest.updateAddress. onSuccess first parses the body with org.json
 * only to read the integer status. For status 0 it parses the body again with Gson into an
 * AddressUploadResult and passes it to the listener's onSuccess. Any other status, or a body
 * without a readable int status, calls the listener's onFailure with the HTTP status code.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.AddressUploadResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AddressUpdateHandler extends AsyncHttpResponseHandler {

    final AddressRequest owner;

    AddressUpdateHandler(AddressRequest addressRequest) {
        this.owner = addressRequest;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json;
        int status;
        if (responseBody == null) {
            json = "";
        } else {
            json = new String(responseBody);
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // getInt throws when status is missing or cannot be read as an int. That case goes to
            // onFailure and returns before Gson runs.
            status = jsonObject.getInt("status");
        } catch (JSONException jsonEx) {
            owner.listener.onFailure(statusCode);
            jsonEx.printStackTrace();
            return;
        }

        Gson gson = new Gson();
        if (status == 0) {
            AddressUploadResult modele = gson.fromJson(json, AddressUploadResult.class);
            owner.listener.onSuccess(modele);
        } else {
            owner.listener.onFailure(statusCode);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        // A failed HTTP request reports the status code only when a listener is set.
        if (owner.listener != null) {
            owner.listener.onFailure(statusCode);
        }
    }
}
