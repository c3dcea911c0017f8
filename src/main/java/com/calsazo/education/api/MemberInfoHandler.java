/*
 * Handles the response of VipApi.getUserVipInfo. Status zero passes the parsed model to onSuccess.
 * Status -2 passes the server message to onFailure without a toast. Any other status shows the
 * message as a toast and then passes it to onFailure. Transport failures hand the listener the raw
 * error body as a String.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.XxbMemberInfoResult;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MemberInfoHandler extends AsyncHttpResponseHandler {
    final VipApi api;

    MemberInfoHandler(VipApi vipApi) {
        super();
        this.api = vipApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        Gson gson = new Gson();
        XxbMemberInfoResult xxbmemberinforesult = null;
        if (api.listener != null) {
            try {
                xxbmemberinforesult = gson.fromJson(s, XxbMemberInfoResult.class);
                // A null parse result, which Gson returns for an empty body, throws
                // NullPointerException here and is caught below as onFailure(null).
                if (xxbmemberinforesult.status == 0) {
                    api.listener.onSuccess(xxbmemberinforesult);
                } else if (xxbmemberinforesult.status == -2) {
                    api.listener.onFailure(xxbmemberinforesult.msg);
                } else {
                    UiUtils.showToast(api.context, xxbmemberinforesult.msg);
                    api.listener.onFailure(xxbmemberinforesult.msg);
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
        // The listener receives the body text itself, or an empty string when the response carried
        // no body.
        if (api.listener != null) {
            api.listener.onFailure(s);
        }
    }
}
