/*
 * Parses the exercise-info reply for audio items with Gson into AudioExerciseModel and passes the
 * model to onSuccess on status 0, or its msg to onFailure otherwise. Transport failures pass the
 * throwable text, or an empty string when there is none.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AudioExerciseModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ExerciseInfoHandler extends AsyncHttpResponseHandler{

    final AudioApi api;

    ExerciseInfoHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                String result = bytes == null ? "" : new String(bytes);
                Gson gson = new Gson();
                AudioExerciseModel audioExerciseModel = gson.fromJson(result, AudioExerciseModel.class);
                // An empty or null body parses to null, which reaches neither branch, so no
                // callback follows.
                if(audioExerciseModel != null && audioExerciseModel.status == 0){
                    api.listener.onSuccess(audioExerciseModel);
                } else if(audioExerciseModel != null){
                    api.listener.onFailure(audioExerciseModel.msg);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                // Exceptions other than JsonSyntaxException are only printed, and the listener is
                // not told.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            String errMsg = throwable == null? "" : throwable.toString();
            api.listener.onFailure(errMsg);
        }
    }

}
