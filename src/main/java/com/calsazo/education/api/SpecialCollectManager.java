/*
 * Sends the two collection requests for a special: one checks whether it is already collected and
 * one changes its collected state. Each is a form post that carries the saved cookie tag. Each
 * call builds its params and wraps a handler that reports to this client's inherited listener. It
 * posts only while the network is connected, and otherwise fails at once with null. Replies arrive
 * asynchronously through the handlers, which call the listener without a null check, so a listener
 * is expected before either call.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class SpecialCollectManager extends BaseApiClient {

    /**
     * Used for the cookie lookup, the response-handler wrapper and the connectivity check in both
     * requests.
     */
    private Context appContext;

    public SpecialCollectManager(@SuppressWarnings("hiding") Context context) {
        super(context);
        appContext = context;
    }

    public final void hasCollected(int specialId) {
        RequestParams params = new RequestParams();
        params.put("special_id", specialId);

        // The reply is judged by CollectResultResponseHandler, which needs status 0 and a result
        // to report success.
        CollectResultResponseHandler handler = new CollectResultResponseHandler(this);
        XXBHttpResponseHandler xbHttpResponseHandler = new XXBHttpResponseHandler(appContext, handler);
        // The cookie is attached before the connectivity check, so it is set even when no request
        // is sent.
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(appContext));
        if (NetworkUtils.isNetworkConnected(appContext)) {
            HttpUtil.post(null, false, "http://webapi.edu-service.example/api/collection/hasCollect", params, xbHttpResponseHandler);
        } else {
            listener.onFailure(null);
        }
    }

    public final void collectSpecial(int special_id, int action_type) {
        RequestParams params = new RequestParams();
        params.put("special_id", special_id);
        // action_type is sent unchanged as collect_type, and the reply goes to
        // SpecialCollectResponseHandler.
        params.put("collect_type", action_type);

        SpecialCollectResponseHandler handler = new SpecialCollectResponseHandler(this);
        XXBHttpResponseHandler xbHttpResponseHandler = new XXBHttpResponseHandler(appContext, handler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(appContext));
        if (NetworkUtils.isNetworkConnected(appContext)) {
            HttpUtil.post(null, false, "http://webapi.edu-service.example/api/collection/specialCollect", params, xbHttpResponseHandler);
        } else {
            listener.onFailure(null);
            // Unlike hasCollected, an offline collect attempt also shows an error toast after the
            // listener has been told.
            showErrorToast();
        }
    }
}
