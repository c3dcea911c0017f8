/*
 * Sends the two exercise requests, a paged list and the questions of one exercise. Each wraps its
 * handler in an XXBHttpResponseHandler, and the handler reports back to this object's listener.
 * Both requests first check network connectivity. When offline they show an error toast, and only
 * the list request also reports onFailure(null).
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class ExerciseApi extends BaseApiClient {

    public ExerciseApi(Context context) {
        super(context);
    }

    /**
     * 加载习题
     */
    public final void loadExercises(Boolean isShowProgress, int pageno){

        RequestParams params = new RequestParams();
        // Each page asks for 20 items; pageno is passed through unchanged.
        params.put("count", 20);
        params.put("pageno", pageno);

        AsyncHttpResponseHandler httpResponseHandler = new MySubjectBookHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context, httpResponseHandler);
        if (NetworkUtils.isNetworkConnected(context)){
            // isShowProgress chooses the client. True uses SyncHttpClient, which in
            // android-async-http runs the request on the calling thread, and false uses the
            // asynchronous AsyncHttpClient. isShowProgress must not be null, since it is unboxed
            // here.
            if(isShowProgress){
                AsyncHttpClient asyncHttpClient = new SyncHttpClient(false, 80, 443);
                asyncHttpClient.post(context, "https://pay.studyapp.example/payment/api/exercises/list", params, xxbHttpResponseHandler, true);
            }else{
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
                asyncHttpClient.post(context, "https://pay.studyapp.example/payment/api/exercises/list", params, xxbHttpResponseHandler, true);
            }
        }else{
            showErrorToast();
            if (listener != null) {
                listener.onFailure(null);
            }
        }
    }

    /**
     * 开始练习
     */
    public final void loadExerciseQuestions(Boolean isShowProgress, String exercisesId){

        RequestParams params = new RequestParams();
        params.put("exercisesId", exercisesId);

        AsyncHttpResponseHandler httpResponseHandler = new MyQuestionListHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context, httpResponseHandler);
        if (NetworkUtils.isNetworkConnected(context)) {
            // Here the progress choice is left to HttpUtil.post, and no client is picked directly.
            HttpUtil.post(context, isShowProgress, "https://pay.studyapp.example/payment/api/exercises/questionList", params, xxbHttpResponseHandler);
        } else {
            // When offline, this request only shows the toast and does not call the listener.
            showErrorToast();
        }
    }

}
