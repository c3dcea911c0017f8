/*
 * Requests a page of exercise comments and submits edits to an exercise comment. Each response is
 * routed through ExerciseCommentsHandler or ModifyCommentHandler, wrapped in an
 * XXBHttpResponseHandler. Both methods check connectivity first. When offline, they show the base
 * class's error toast and call the inherited listener's onFailure(null) without sending anything.
 * The handlers read this instance's listener and serviceContext fields when the response arrives,
 * so the listener must be set before a request is made.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class ExerciseCommentService extends BaseApiClient {
    /**
     * Kept in addition to the base class's context because ExerciseCommentsHandler reads it to
     * show toasts.
     */
    Context serviceContext;

    public ExerciseCommentService(Context context) {
        super(context);
        this.serviceContext = context;
    }

    public final void loadExerciseComments(String exercisesId, int type, int pageNo) {
        RequestParams params = new RequestParams();
        params.put("exercisesId", exercisesId);
        params.put("type", type);
        params.put("pageNo", pageNo);
        // The page size is fixed at 10 comments per request.
        params.put("count", 10);
        // Only type 4 also sends the user id stored in AppPreferences.
        if(type == 4) {
            params.put("userId", AppPreferences.getUserId(this.serviceContext));
        }

        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new ExerciseCommentsHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/api/exercises/getStudentExercisesComments", params, handler);
        } else {
            this.showErrorToast();
            if(this.listener != null) {
                this.listener.onFailure(null);
            }
        }
    }

    public final void modifyComment(String exercisesId, String comment) {
        RequestParams params = new RequestParams();
        params.put("exercises_id", exercisesId);
        params.put("comment", comment);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new ModifyCommentHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/api/exercises/modifyComment", params, handler);
        } else {
            this.showErrorToast();
            if(this.listener != null) {
                this.listener.onFailure(null);
            }
        }
    }
}
