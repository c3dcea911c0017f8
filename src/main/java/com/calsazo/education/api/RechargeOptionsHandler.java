package com.calsazo.education.api;

import com.calsazo.education.model.RechargeOptionListModel;
import com.calsazo.util.UiUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses the recharge option list for RechargeApi.loadRechargeOptions.
 */
final class RechargeOptionsHandler extends AsyncHttpResponseHandler {
    final RechargeApi api;

    RechargeOptionsHandler(RechargeApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (api.listener == null) {
            return;
        }
        String s = responseBody == null ? "" : new String(responseBody);
        RechargeOptionListModel model = null;
        try {
            model = new Gson().fromJson(s, RechargeOptionListModel.class);
        } catch (Exception e) {
            // Not JSON: reported as a failure below.
        }
        if (model != null && model.status == 0) {
            api.listener.onSuccess(model);
        } else {
            if (model != null) {
                UiUtils.showToast(api.context, model.msg);
            }
            api.listener.onFailure(null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (api.listener != null) {
            api.listener.onFailure(error == null ? null : error.toString());
        }
    }
}
