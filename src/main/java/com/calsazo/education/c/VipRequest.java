package com.calsazo.education.c;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

/**
 * Requests of the VIP tutoring service (names as that build calls them): its state for the user,
 * and a new tutoring order. Answers carry errno, 0 for success.
 */
public final class VipRequest {
    final Context context;
    PayCallback callback;

    public VipRequest(Context context) {
        this.context = context;
    }

    public void a(PayCallback callback) {
        this.callback = callback;
    }

    /** The service state of the user (send.1.show_status). */
    public void a() {
        post("http://webapi.edu-platform.example/api/vip/serviceStatus", new RequestParams());
    }

    /** A tutoring order: parent name, contact, order type id, subject, minutes, hourly rate, source. */
    public void a(String name, String contact, String id, String subject, String minutes, String rate, String source) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("contact", contact);
        params.put("id", id);
        params.put("subject", subject);
        params.put("minutes", minutes);
        params.put("rate", rate);
        params.put("source", source);
        post("http://webapi.edu-platform.example/api/vip/order", params);
    }

    private void post(String url, RequestParams params) {
        HttpUtil.post(context, false, url, params, new XXBHttpResponseHandler(context, new JsonReply(callback)));
    }
}
