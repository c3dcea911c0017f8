package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.calsazo.education.model.CreatePostData;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;

/**
 * Posts a reply in the peer-help Q&A: kind "subject" replies to a topic (id = topic id), kind
 * "answer" replies under an answer (id = answer id). An answer's thread is read with loadReplies.
 */
public class AnswerRequest extends BaseApiClient {
    /**
     * Fixed at construction. It decides which id field createPost sends.
     */
    final String kind;

    public AnswerRequest(String kind, Context context) {
        super(context);
        this.kind = kind;
    }

    public final void createPost(String id, String content, String imageUrl, String toUserId, String type) {
        RequestParams params = new RequestParams();
        // Any kind other than "subject" sends answer_id, so only the exact string "subject" posts
        // to a topic.
        params.put("subject".equals(kind) ? "topic_id" : "answer_id", id);
        params.put("content", content);
        params.put("image_url", imageUrl);
        params.put("to_user_id", toUserId);
        params.put("type", type);
        // Parsed as CreatePostData. loadReplies uses the same handler class with
        // AnswerDetailOuterWhole.
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/reply", params,
                new TopicReplyHandler(this, CreatePostData.class));
    }

    /**
     * One answer's thread (the topic and the replies between its author and the answerer), 10 a
     * page: type 1 the newest page, type 2 the page of replies older than sinceTime.
     */
    public final void loadReplies(int type, String answerId, long sinceTime, String answerUserId, String state) {
        RequestParams params = new RequestParams();
        params.put("answer_id", answerId);
        params.put("type", type);
        // Sent as the decimal text of the long, e.g. 1500 becomes "1500".
        params.put("since_time", String.valueOf(sinceTime));
        // The answerer's id, passed in by the caller.
        params.put("user_id", answerUserId);
        params.put("state", state);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/answerdetail", params,
                new TopicReplyHandler(this, AnswerDetailOuterWhole.class));
    }
}
