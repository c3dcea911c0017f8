/*
 * Handles the response of VipApi.createSalesCode without showing any toast. Status zero passes the
 * parsed model to onSuccess, and any other status passes the server message to onFailure.
 * Transport failures pass the raw error body as a String, which is empty when there is none.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.SalesCodeCreatedModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SalesCodeHandler extends AsyncHttpResponseHandler {
    final VipApi api;

    SalesCodeHandler(VipApi vipApi) {
        super();
        this.api = vipApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ApiListener listener = api.listener;
        try {
            if (listener != null) {
                String s = "";
                if (responseBody != null) {
                    s = new String(responseBody);
                }
                Gson gson = new Gson();
                SalesCodeCreatedModel salescodecreatedmodel = gson.fromJson(s,
                        SalesCodeCreatedModel.class);
                // A null parse result makes this status read throw, which lands in the catch below
                // as onFailure(null).
                if (salescodecreatedmodel.status == 0) {
                    api.listener.onSuccess(salescodecreatedmodel);
                } else {
                    api.listener.onFailure(salescodecreatedmodel.msg);
                }
            }
        } catch (Exception exception) {
            api.listener.onFailure(null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        if (api.listener != null) {
            api.listener.onFailure(s);
        }
    }
}
