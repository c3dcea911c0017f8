package com.calsazo.education.request;

import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.EvaluateInfoModel;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import org.apache.http.Header;

/**
 * Loads the pay steps of a VIP tutoring order; the listener gets the EvaluateInfoModel, or the
 * server's message when it refuses.
 */
public final class PayInfoLoadRequest {
    final Context context;
    ApiListener listener;

    public PayInfoLoadRequest(Context context) {
        this.context = context;
    }

    public void setListener(ApiListener listener) {
        this.listener = listener;
    }

    public void load() {
        HttpUtil.post(context, false, "http://webapi.edu-platform.example/api/vip/payInfo", new RequestParams(),
                new XXBHttpResponseHandler(context, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                        // A null body is parsed as empty text, for which Gson gives null, so that
                        // case ends in onFailure.
                        EvaluateInfoModel model = new Gson().fromJson(body == null ? "" : new String(body),
                                EvaluateInfoModel.class);
                        // status is compared as the text "0"; a reply without a result counts as
                        // refused.
                        if (model != null && "0".equals(model.status) && model.result != null) {
                            listener.onSuccess(model);
                        } else {
                            listener.onFailure(model == null ? null : model.msg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                        // Transport failures pass null, so the listener has no server message to
                        // show.
                        listener.onFailure(null);
                    }
                }));
    }
}
