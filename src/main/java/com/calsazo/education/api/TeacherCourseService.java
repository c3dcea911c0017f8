/*
 * Sends teacher, course-ware, learn-talk and purchase requests. Each method builds RequestParams
 * and wraps a new handler, constructed with this instance, in an XXBHttpResponseHandler. It then
 * posts only when the network is connected. Every offline branch calls the listener directly; only
 * buyExercise checks it for null and shows a toast first. Every method except buyExercise reads
 * the cookie tag from AppPreferences and adds it to HttpUtil just before posting. buyExercise
 * instead records an analytics event and posts through its own AsyncHttpClient.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

public final class TeacherCourseService extends BaseApiClient {
    /**
     * The Context passed to the constructor, used for handlers, connectivity checks and posting;
     * the cookie tag is read through the inherited context field instead.
     */
    Context serviceContext;

    public TeacherCourseService(Context context) {
        super(context);
        this.serviceContext = context;
    }

    /**
     * Loads course-ware comments. CommentListHandler decodes the reply into an EvaluateList and
     * makes no callback on an HTTP error.
     */
    public final void loadCommentList(String course_ware_id, String time, String count) {
        RequestParams request = new RequestParams();
        // The cookie tag is read before the connectivity check but only added to HttpUtil when
        // online.
        String cookietag = AppPreferences.getCookieTag(this.context);
        request.put("course_ware_id", course_ware_id);
        request.put("count", count);
        request.put("time", time);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new CommentListHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/api/course_ware/comment_list", request, handler);

        } else {
            this.listener.onFailure(null);
        }
    }


    /**
     * Posts a star rating, taken from num, and comment text for one course ware;
     * SimpleStatusHandler handles the reply.
     */
    public final void postComment(String course_ware_id, String num, String content) {
        RequestParams request = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        request.put("course_ware_id", course_ware_id);
        request.put("star", num);
        request.put("content", content);

        XXBHttpResponseHandler statusHandler = new XXBHttpResponseHandler(this.serviceContext, new SimpleStatusHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/api/course_ware/comment", request, statusHandler);
        } else {
            this.listener.onFailure(null);
        }
    }

    /**
     * Fetches one learn-talk conversation. All six values are sent as strings, exactly as passed,
     * under keys of the same names; StudyDetailHandler handles the reply.
     */
    public final void loadLearnTalkDetail(String teacherOfferId, String teacherOfferType, String teacherId, String timestamp, String type, String dialogType) {
        RequestParams requestParams = new RequestParams();
        String cookieTag = AppPreferences.getCookieTag(this.context);
        requestParams.put("teacherOfferId", teacherOfferId);
        requestParams.put("teacherOfferType", teacherOfferType);
        requestParams.put("teacherId", teacherId);
        requestParams.put("timestamp", timestamp);
        requestParams.put("type", type);
        requestParams.put("dialogType", dialogType);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new StudyDetailHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookieTag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/learnTalk/learnTalkStudentDetail", requestParams, handler);
        } else {
            this.listener.onFailure(null);
        }
    }

    /**
     * Requests one learn-talk page, with groupByDialogType fixed at "1"; StudyListHandler handles
     * the reply.
     */
    public final void loadLearnTalkList(String pageNo) {
        RequestParams params = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        params.put("pageNo", pageNo);
        params.put("groupByDialogType", "1");
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new StudyListHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/learnTalk/learnTalkStudentList", params, handler);
        } else {
            this.listener.onFailure(null);
        }
    }

    /**
     * teacherIds is sent as a single string value, with no splitting or checking here;
     * TeacherDetailHandler handles the reply.
     */
    public final void loadFollowedTeachers(String teacherIds) {
        RequestParams params = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        params.put("teacherIds", teacherIds);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new TeacherDetailHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/student/queryTeacherWithFollow", params, handler);
        } else {
            this.listener.onFailure(null);
        }
    }

    /**
     * Posts an update for the learn-talk entry identified by offer id, offer type and teacher id;
     * MessageUpdateHandler handles the reply.
     */
    public final void updateLearnTalk(String teacherOfferId, String teacherOfferType, String teacherId) {
        RequestParams params = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        params.put("teacherOfferId", teacherOfferId);
        params.put("teacherOfferType", teacherOfferType);
        params.put("teacherId", teacherId);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new MessageUpdateHandler(this));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/learnTalk/learnTalkStudentUpdate", params, handler);
        } else {
            this.listener.onFailure(null);
        }
    }

    /**
     * The page number is sent as a string, e.g. 3 becomes "3", while ExercisesListHandler receives
     * it as an int.
     */
    public final void loadAudioSets(String teacherId, int pageNo) {
        RequestParams params = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        params.put("teacherId", teacherId);
        params.put("pageNo", String.valueOf(pageNo));
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new ExercisesListHandler(this, pageNo));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/student/listAllAudioSet", params, handler);
        }
        else {
            this.listener.onFailure(null);
        }
    }

    /**
     * A new loading dialog is created on every call, and ExerciseListHandler receives that same
     * instance.
     */
    public final void loadAudioBySetId(String audioSetId) {
        RequestParams params = new RequestParams();
        String cookietag = AppPreferences.getCookieTag(this.context);
        params.put("id", audioSetId);
        AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(this.serviceContext);
        XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, new ExerciseListHandler(this, loadingDialog));
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            // The dialog is shown before posting, so it is visible while the request is pending;
            // offline it is never shown.
            loadingDialog.show();
            HttpUtil.addCookie(false, cookietag);
            HttpUtil.post(this.serviceContext, false, "http://webapi.edu.example/teacher/api/student/listAudioBySetId", params, handler);
        } else {
            this.listener.onFailure(null);
        }
    }

    public final void buyExercise(String exercisesId) {
        // The analytics event is recorded before the connectivity check, so it is counted even
        // when the device is offline.
        MobclickAgent.onEvent(this.serviceContext, "Exer_Buy");
        RequestParams params = new RequestParams();
        params.put("exercisesId", exercisesId);
        BuyHandler buyHandler = new BuyHandler(this);
        if(NetworkUtils.isNetworkConnected(this.serviceContext)) {
            XXBHttpResponseHandler handler = new XXBHttpResponseHandler(this.serviceContext, buyHandler);
            // This call uses a separate client built for this call, with ports 80 and 443 for HTTP
            // and HTTPS, instead of HttpUtil, so no cookie tag from AppPreferences is added.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            client.post(null, "https://pay.edu.example/payment/api/buyExercises", params, handler, true);
        } else {
            // Unlike the other methods here, the offline branch shows the error toast and reports
            // a fixed message string instead of null, and only when a listener is set.
            this.showErrorToast();
            if(this.listener == null) {
                return;
            }
            this.listener.onFailure("网络连接错误");
        }
    }
}
