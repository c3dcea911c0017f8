package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;

/**
 * Loads the peer-help topic lists into the postlist table, tagged with the list type the
 * AnswerEarnScoreFragment loader reads: "1" all topics (filtered), "2" the topics the user
 * answered, "3" the topics the user asked. Page 1 replaces the stored rows of its type.
 */
public class PostListRequest extends BaseApiClient {

    public PostListRequest(Context context) {
        super(context);
    }

    /** Topics the user answered, by page number (1 first). */
    public final void loadMyReplies(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        PostListHandler responseHandler = new PostListHandler(this, "2", page == 1);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/myreplylist", params,
                responseHandler);
    }

    /** Topics the user asked; later pages ask for the ones last modified before time. */
    public final void loadMyTopics(int page, long time) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("time", time);
        PostListHandler responseHandler = new PostListHandler(this, "3", page == 1);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/mylist", params,
                responseHandler);
    }

    /** All topics with the grade, subject and reply-status filters ("0" = any); later pages ask for the ones created before time. */
    public final void loadTopics(int page, String grade, String subject, String replyStatus, long time) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("grade", grade);
        params.put("subject", subject);
        params.put("reply_status", replyStatus);
        params.put("time", time);
        PostListHandler responseHandler = new PostListHandler(this, "1", page == 1);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/list", params,
                responseHandler);
    }
}
