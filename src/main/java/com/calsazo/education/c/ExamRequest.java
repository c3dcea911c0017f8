package com.calsazo.education.c;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

/**
 * The VIP service's configuration for an account (names as that build calls them); the answer
 * carries errno and the values, consTwo being the hourly rate.
 */
public final class ExamRequest {
    final Context context;
    PayCallback callback;

    public ExamRequest(Context context) {
        this.context = context;
    }

    public void a(PayCallback callback) {
        this.callback = callback;
    }

    public void a(String account, String type) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("type", type);
        HttpUtil.post(context, false, "http://webapi.edu-platform.example/api/vip/config", params,
                new XXBHttpResponseHandler(context, new JsonReply(callback)));
    }
}
