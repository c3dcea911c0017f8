/*
 * Sends audio- and exercise-related requests to the web and payment services and reports each
 * outcome through the listener inherited from BaseApiClient. Each public method builds a
 * RequestParams form, creates a per-call handler bound to this client, wraps it in
 * XXBHttpResponseHandler with the context, and posts only when NetworkUtils reports a connection.
 * Comment, question and list calls go through HttpUtil.post, while the two payment calls build
 * their own AsyncHttpClient. Offline, five methods show the error toast and call
 * listener.onFailure directly, getMoreMedias only calls onFailure, and getExerciseInfos and
 * getSpecialList send nothing and call no listener.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.R;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

public final class AudioApi extends BaseApiClient {

    public AudioApi(Context context){
        super(context);
    }

    /**
     * 音频点评
     * @param audioId    音频id
     * @param type       评价类型
     * @param comment    评论内容
     */
    public final void commentAudio(String audioId, int type, String comment){
        // The fields are audio_id, type and comment, with type sent as a number;
        // AudioCommentHandler turns the reply into either a fixed thanks string or the server msg.
        RequestParams params = new RequestParams();
        params.put("audio_id", audioId);
        params.put("type", type);
        params.put("comment", comment);
        // The handler keeps a reference to this client and reads listener only when the reply
        // arrives, so a listener swapped between the call and the reply is the one notified.
        AudioCommentHandler audioCommentHandler = new AudioCommentHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, audioCommentHandler);
        if (NetworkUtils.isNetworkConnected(context)){
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/audio/comment", params, responseHandler);
        } else {
            // Offline, the listener hears the failure before this method returns, and the handler
            // built above is never used.
            showErrorToast();
            if (listener != null) listener.onFailure("网络连接错误");
        }
    }

    /**
     * 习题点评
     * @param exercisesId
     * @param teacherId
     * @param type
     * @param comment
     */
    public final void commentExercise(String exercisesId, String teacherId, int type, String comment){
        //友盟
        MobclickAgent.onEvent(context, "Exer_Evaluate");
        // The analytics event is recorded before the connectivity check, so it is counted even
        // when no request is sent.
        RequestParams params = new RequestParams();
        params.put("exercises_id", exercisesId);
        params.put("teacher_id", teacherId);
        params.put("type", type);
        params.put("comment", comment);
        // ExerciseCommentHandler answers like AudioCommentHandler: the fixed thanks string on
        // status 0 and the server msg on status -1.
        ExerciseCommentHandler exerciseCommentHandler = new ExerciseCommentHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, exerciseCommentHandler);
        if (NetworkUtils.isNetworkConnected(context)){
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/exercises/comment", params, responseHandler);
        } else {
            showErrorToast();
            if (listener != null) listener.onFailure("网络连接错误");
        }
    }

    /**
     * 购买音频接口
     * @param audioId
     */
    public final void buyAudio(String audioId){
        RequestParams params = new RequestParams();
        // This key is camel-cased audioId, unlike the snake_case audio_id sent to the comment
        // endpoint.
        params.put("audioId", audioId);
        BuyAudioHandler buyAudioHandler = new BuyAudioHandler(this);
        if (NetworkUtils.isNetworkConnected(context)){
            XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, buyAudioHandler);
            // A new AsyncHttpClient is made per purchase instead of going through HttpUtil, with
            // 80 and 443 as its HTTP and HTTPS ports; its first argument is null here, while
            // payFeudQuest passes the context.
            new AsyncHttpClient(false, 80, 443).post(null, "https://pay.learnapp.example/payment/api/buyAudio", params, responseHandler, true);

        } else {
            showErrorToast();
            if (listener != null) listener.onFailure("网络连接错误");
        }
    }

    /**
     * 学生向老师支付问题费用
     * @param questRealId
     * @param imageId
     * @param teacherId
     */
    public final void payFeudQuest(String questRealId, String imageId, String teacherId){
        RequestParams params = new RequestParams();
        // The dialog is shown first and must be closed on every path: FeudPayHandler dismisses it
        // in both callbacks, and the offline branch below dismisses it itself.
        final AnimatedLoadingDialog waitingDialog = new AnimatedLoadingDialog(context);
        waitingDialog.show();

        params.put("teacherId", teacherId);
        params.put("questRealId", questRealId);
        params.put("imageId", imageId);
        // The dialog goes to the handler so the network path can close it when the reply or
        // failure arrives.
        FeudPayHandler feudPayHandler = new FeudPayHandler(this, waitingDialog);
        if (NetworkUtils.isNetworkConnected(context)){
            XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, feudPayHandler);
            new AsyncHttpClient(false, 80, 443).post(context, "https://pay.learnapp.example/payment/api/studentFeudQuestToTeacherPay", params, responseHandler, true);
        } else {
            waitingDialog.dismiss();
            showErrorToast();
            if (listener != null) listener.onFailure("网络连接错误");
        }
    }

    /**
     * 提交音频问答接口
     * @param questionId
     * @param imageId
     */
    public final void submitQuest(String questionId, String imageId){
        RequestParams params = new RequestParams();
        params.put("question_id", questionId);
        params.put("image_id", imageId);
        AudioQuestHandler audioQuestHandler = new AudioQuestHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, audioQuestHandler);
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/audio/quest", params, responseHandler);
        } else {
            showErrorToast();
            // This offline message is English, while the other methods here send the Chinese
            // network-error text.
            if (listener != null) listener.onFailure("network error");
        }
    }


    /**
     * Sends the audio ids as one string field, so any list formatting is up to the caller;
     * AudioExerciseModel is parsed by ExerciseInfoHandler. Offline, nothing is sent and the
     * listener is not called.
     */
    public final void getExerciseInfos(String audioIds){
        RequestParams params = new RequestParams();
        params.put("audio_ids", audioIds);
        ExerciseInfoHandler exerciseInfoHandler = new ExerciseInfoHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, exerciseInfoHandler);
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/exercises/exerciseInfosOfaudios", params, responseHandler);
        }
    }

    /**
     * Same shape as getExerciseInfos, but for media_ids with SpecialListHandler; offline it also
     * returns without calling the listener.
     */
    public final void getSpecialList(String mediaIds){
        RequestParams params = new RequestParams();
        params.put("media_ids", mediaIds);
        SpecialListHandler specialListHandler = new SpecialListHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, specialListHandler);
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/question/specialList", params, responseHandler);
        }
    }

    /**
     *  获取问题的更多音/视频
     * @param questionId  问题id
     * @param audioIds  音/视频id
     * @param pageNo  请求页
     * @param pageSize 每页的个数
     */
    public final void getMoreMedias(String questionId, String audioIds, int pageNo, int pageSize){
        RequestParams params =new RequestParams();
        params.put("question_id", questionId);
        params.put("audio_ids", audioIds);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        MoreMediasHandler moreMediasHandler = new MoreMediasHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, moreMediasHandler);
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, "http://webapi.learnapp.example/api/question/moreMedias", params, responseHandler);
        } else {
            // Offline, the text comes from the net_error string resource and no toast is shown
            // here; MoreMediasHandler shows a toast only for a server-reported failure.
            if (listener != null)
                listener.onFailure(context.getResources().getString(R.string.net_error));
        }
    }
}
