/*
 * Sends two requests about a special, identified by specialId: one fetches a page of its replies
 * and one posts a new reply. Each request is posted through HttpUtil with a handler that reports
 * back to the listener inherited from BaseApiClient. Only the reply request checks connectivity
 * first; the list request is posted regardless.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public class SpecialCommentApi
        extends BaseApiClient {

    public String tag = SpecialCommentApi.class.getName();

    public SpecialCommentApi(Context context) {
        super(context);
    }

    /**
     * pageNo and count are sent as the caller's strings, unchecked, so their format is up to the
     * caller.
     */
    public final void getReplyList(String specialId, String pageNo, String count) {
        RequestParams requestParams = new RequestParams();
        // The stored cookie is read here and handed to HttpUtil.addCookie before the post, so the
        // list request goes out with it. Reversing that order would send the request without the
        // cookie.
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("specialId", specialId);
        requestParams.put("pageNo", pageNo);
        requestParams.put("count", count);
        SpecialCommentListHandler specialCommentListHandler = new SpecialCommentListHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context, specialCommentListHandler);
        HttpUtil.addCookie(false, cookie);
        HttpUtil.post(context, false, "http://webapi.edu-platform.example/api/special/getReplyList", requestParams, xxbHttpResponseHandler);
    }

    /**
     * Sends the reply text with no length or emptiness check. SpecialReplyHandler then reports the
     * outcome through the listener's onSuccess.
     */
    public final void replySpecial(String specialId, String specialContent) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("specialId", specialId);
        requestParams.put("specialContent", specialContent);
        SpecialReplyHandler specialReplyHandler = new SpecialReplyHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context, specialReplyHandler);
        // When offline only an error toast is shown, and the listener gets no callback at all.
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, "http://webapi.edu-platform.example/api/special/replySpecial", requestParams, xxbHttpResponseHandler);
            return;
        } else {
            showErrorToast();
            return;
        }
    }
}
