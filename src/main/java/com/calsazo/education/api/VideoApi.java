/*
 * Builds and posts the video, knowledge-tree, chapter and audio-set requests through
 * HttpUtil.post, using the context inherited from BaseApiClient. Each request method returns at
 * once, and the result arrives later through the handler built for it. That handler keeps the
 * arguments it needs, such as the list type or tree level, and calls the inherited listener, so
 * each callback can be matched to its request.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.Logger;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class VideoApi extends BaseApiClient {

    public VideoApi(Context context) {
        super(context);
    }

    /**
     * i chooses the list: 0 posts to the video list endpoint and 1 to the knowledge video endpoint
     * filtered by chapter l1. Any other value sends no request. Passing -1 for l1 with i of 1
     * omits chapter_id.
     */
    public final void loadVideoList(long l1, int i) {
        RequestParams requestparams = new RequestParams();
        String s = AppPreferences.getCookieTag(context);
        if (i == 1 && l1 != -1L) {
            requestparams.put("chapter_id", String.valueOf(l1));
        }
        VideoListHandler videolisthandler = new VideoListHandler(this, i);
        // The cookie tag read from AppPreferences is attached before the post below.
        HttpUtil.addCookie(false, s);
        if (i == 0) {
            HttpUtil.post(context, false, "http://webapi.edu-service.example/api/video/list", requestparams, videolisthandler);
        } else if (i == 1) {
            HttpUtil.post(context, false, "http://webapi.edu-service.example/api/knowledge/video", requestparams, videolisthandler);
        }
    }

    public final void loadKnowledgeTree(int i, int j, int k, int l) {
        RequestParams requestparams = new RequestParams();
        KnowledgeResultHandler knowledgeresulthandler = new KnowledgeResultHandler(this, l);
        String s = "";
        // l selects the tree level: 0 grade, 1 subject, 2 press, 3 book
        if (l == 0) {
            s = "http://webapi.edu-service.example/api/knowledge/grade";
        }
        // Parameters accumulate by level: loadKnowledgeTree(7, 2, 4, 3) sends grade_id 7,
        // subject_id 2 and press_id 4, while level 0 sends none.
        if (l == 1) {
            requestparams.add("grade_id", String.valueOf(i));
            s = "http://webapi.edu-service.example/api/knowledge/subject";
        }
        if (l == 2) {
            requestparams.add("grade_id", String.valueOf(i));
            requestparams.add("subject_id", String.valueOf(j));
            s = "http://webapi.edu-service.example/api/knowledge/press";
        }
        if (l == 3) {
            requestparams.add("grade_id", String.valueOf(i));
            requestparams.add("subject_id", String.valueOf(j));
            requestparams.add("press_id", String.valueOf(k));
            s = "http://webapi.edu-service.example/api/knowledge/book";
        }
        HttpUtil.post(context, false, s, requestparams, knowledgeresulthandler);
        // The parameters are logged after the request has been handed off.
        Logger.logError("VideoApi", "requestMap : " + requestparams.toString());
    }

    /**
     * i is sent as book_id and j as pid; flag and k go to ChapterHandler and come back with the
     * chapters. When flag is true, no pid is sent.
     */
    public final void loadChapters(int i, int j, boolean flag, int k) {
        RequestParams requestparams = new RequestParams();
        ChapterHandler chapterhandler = new ChapterHandler(this, flag, k);
        requestparams.add("book_id", String.valueOf(i));
        if (!flag) {
            requestparams.add("pid", String.valueOf(j));
        }
        HttpUtil.post(context, false, "http://webapi.edu-service.example/api/knowledge/chapter", requestparams, chapterhandler);
    }

    /**
     * Posts one page of audio sets with a fixed count of 20, filtered by the given subject and
     * grade id strings. The reply goes through an XXBHttpResponseHandler wrapping a
     * BdExerciseBookHandler that is given the page number.
     */
    public final void loadAudioSets(int type, int pageNo, String subjectIds, String gradeIds) {
        RequestParams requestparams = new RequestParams();
        requestparams.put("pageno", pageNo);
        requestparams.put("type", type);
        requestparams.put("count", 20);
        requestparams.put("subjectIds", subjectIds);
        requestparams.put("gradeIds", gradeIds);
        BdExerciseBookHandler bdExerciseBookHandler = new BdExerciseBookHandler(this, pageNo);
        XXBHttpResponseHandler bdExerciseHandler = new XXBHttpResponseHandler(context, bdExerciseBookHandler);
        HttpUtil.post(context, false, "http://webapi.edu-service.example/teacher/api/student/queryAllAudioSetBySortType", requestparams, bdExerciseHandler);
    }
}
