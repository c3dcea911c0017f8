package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;

/**
 * Sends the student's message (text, and the url of an uploaded picture if any) into one teacher
 * conversation.
 */
public class LearnTalkReplyRequest extends BaseApiClient {

    public LearnTalkReplyRequest(Context context) {
        super(context);
    }

    public final void reply(String teacherOfferId, String teacherOfferType, String teacherId, String content,
            String imageUrl) {
        RequestParams params = new RequestParams();
        params.put("teacherOfferId", teacherOfferId);
        params.put("teacherOfferType", teacherOfferType);
        params.put("teacherId", teacherId);
        params.put("content", content);
        // With no picture, imageUrl is left out of the request entirely.
        if (imageUrl != null) {
            params.put("imageUrl", imageUrl);
        }
        // Set before the post so the request goes out with the stored cookie tag.
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context));
        HttpUtil.post(context, false, "http://webapi.edu.example/teacher/api/learnTalk/learnTalkStudentReply", params,
                new LearnTalkReplyHandler(this));
    }
}
