/*
 * Turns the HTTP response for an exercise-book request into a parsed model and hands it to the
 * listener held by the owning VideoApi, marking the model as a refresh or not. A status of zero
 * counts as success. Any other parsed status shows the server message as a toast and then reports
 * onFailure(null). A null parse result or a transport failure reports onFailure(null) without a
 * toast.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.BdExerciseBookModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BdExerciseBookHandler extends AsyncHttpResponseHandler {
    final VideoApi api;
    /**
     * Only the value 1 marks the result as a refresh; every other value sets isRefresh to false.
     */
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
            BdExerciseBookModel bdexercisebookmodel = AccountApi.parseJson(s, BdExerciseBookModel.class);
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
