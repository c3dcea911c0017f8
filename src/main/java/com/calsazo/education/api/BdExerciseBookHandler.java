package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calsazo.education.model.BdExerciseBookModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BdExerciseBookHandler extends AsyncHttpResponseHandler {
    final VideoApi api;
    final int refreshMode;

    BdExerciseBookHandler(VideoApi bdExerciseApi, int mode) {
        super();
        api = bdExerciseApi;
        refreshMode = mode;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (api.listener != null) {
            String s = "";
            if (responseBody != null) {
                s = new String(responseBody);
            }
            Gson gson = new Gson();
            BdExerciseBookModel bdexercisebookmodel;
            try {
                bdexercisebookmodel = gson.fromJson(s, BdExerciseBookModel.class);
            } catch (JsonParseException e) {
                bdexercisebookmodel = null;
            }
            if (bdexercisebookmodel != null && bdexercisebookmodel.status == 0) {
                if (refreshMode == 1) {
                    bdexercisebookmodel.isRefresh = true;
                } else {
                    bdexercisebookmodel.isRefresh = false;
                }
                api.listener.onSuccess(bdexercisebookmodel);
            } else {
                if (bdexercisebookmodel != null) {
                    UiUtils.showToast(api.context, bdexercisebookmodel.msg);
                }
                api.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }
}
