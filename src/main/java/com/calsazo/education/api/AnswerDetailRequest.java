package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;

/**
 * Loads one help topic with a page of its replies (10 a page) for the subject detail screen.
 */
public class AnswerDetailRequest extends BaseApiClient {

    public AnswerDetailRequest(Context context) {
        super(context);
    }

    /**
     * page is sent as given. The reply is parsed as AnswerDetailOuterWhole by TopicReplyHandler.
     */
    public final void requestReplies(int page, String topicId) {
        RequestParams params = new RequestParams();
        params.put("topic_id", topicId);
        params.put("page", page);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/detail", params,
                new TopicReplyHandler(this, AnswerDetailOuterWhole.class));
    }
}
