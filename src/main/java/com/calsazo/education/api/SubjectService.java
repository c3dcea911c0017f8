/*
 * Fetches subject lists by grade and paged collection filters. Each response goes to
 * SubjectListHandler or SpecialFilterHandler, wrapped in XXBHttpResponseHandler. Each method sets
 * the stored cookie tag on HttpUtil, then checks connectivity and posts. When offline, the
 * listener gets onFailure(null) directly and no toast is shown. The listener is called without a
 * null check here and in both handlers, so it must be set before either method runs.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class SubjectService extends BaseApiClient {
    public SubjectService(Context context) {
        super(context);
    }

    public final void loadSubjectsByGrade(int gradeId) {
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", gradeId);
        SubjectListHandler handler = new SubjectListHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(this.context, handler);
        // The cookie is added before the connectivity check, so it is added even when the request
        // is not sent.
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(this.context));
        if(NetworkUtils.isNetworkConnected(this.context)) {
            HttpUtil.post(null, false, "http://webapi.edu.example/teacher/api/audioset/getSubjectListByGradeId", params, xxbHandler);
            return;
        }

        this.listener.onFailure(null);
    }

    public final void loadSpecialFilter(String subjectId, int pageNo) {
        RequestParams requestParam = new RequestParams();
        requestParam.put("subject_id", subjectId);
        requestParam.put("page_no", pageNo);

        // The page number goes to the handler so that page 1 can be flagged as a refresh.
        SpecialFilterHandler handler = new SpecialFilterHandler(this, pageNo);
        XXBHttpResponseHandler reshandler = new XXBHttpResponseHandler(this.context, handler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(this.context));
        if(NetworkUtils.isNetworkConnected(this.context)) {
            HttpUtil.post(null, false, "http://webapi.edu.example/api/collection/specialFilter", requestParam, reshandler);
            return;
        }

        this.listener.onFailure(null);
    }
}
