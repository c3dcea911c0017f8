/*
 * Parses the response for one charge category with Gson and reports it to the owning VipApi
 * listener. Status zero passes the detail result to onSuccess. Any other status shows the server
 * message as a toast and then calls onFailure(null). A transport failure offers the error body as
 * a JSONObject when it parses and null when it does not.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.ChargeCategoryDetailResult;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ChargeCategoryDetailHandler extends AsyncHttpResponseHandler {
    final VipApi api;

    ChargeCategoryDetailHandler(VipApi vipApi) {
        super();
        this.api = vipApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        // With no listener set nothing is parsed or shown, not even the server message toast.
        if (api.listener != null) {
            try {
                Gson gson = new Gson();
                ChargeCategoryDetailResult chargecategorydetailresult = gson.fromJson(
                        s, ChargeCategoryDetailResult.class);
                if (chargecategorydetailresult != null) {
                    if (chargecategorydetailresult.status == 0) {
                        api.listener.onSuccess(chargecategorydetailresult);
                    } else {
                        UiUtils.showToast(api.context, chargecategorydetailresult.msg);
                        api.listener.onFailure(null);
                    }
                } else {
                    api.listener.onFailure(null);
                }
            } catch (Exception exception) {
                api.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        try {
            // JSONException covers an empty body as well as non-JSON text, and either one turns
            // into onFailure(null).
            JSONObject jsonobject = new JSONObject(s);
            if (api.listener != null) {
                api.listener.onFailure(jsonobject);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            if (api.listener != null) {
                api.listener.onFailure(null);
            }
        }
    }
}
