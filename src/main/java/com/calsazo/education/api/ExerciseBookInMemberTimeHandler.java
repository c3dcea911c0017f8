/*
 * Handles the response of VipApi's used-product detail list request. On status zero it passes only
 * the model's result field, not the whole wrapper, to the listener's onSuccess. A non-zero status
 * shows the server message as a toast. That case and a null parse result both report
 * onFailure(null), and transport failures do the same.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ExerciseBookListInMemberTimeResult;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ExerciseBookInMemberTimeHandler extends AsyncHttpResponseHandler {
    final VipApi api;

    ExerciseBookInMemberTimeHandler(VipApi vipApi) {
        super();
        this.api = vipApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        if (api.listener != null) {
            try {
                Gson gson = new Gson();
                ExerciseBookListInMemberTimeResult exercisebooklistinmembertimeresult = gson
                        .fromJson(s, ExerciseBookListInMemberTimeResult.class);
                if (exercisebooklistinmembertimeresult != null && exercisebooklistinmembertimeresult.status == 0) {
                    // Listeners receive the inner result object here, so they must cast to its
                    // type rather than to the wrapper.
                    api.listener.onSuccess(exercisebooklistinmembertimeresult.result);
                } else {
                    if (exercisebooklistinmembertimeresult != null) {
                        UiUtils.showToast(api.context, exercisebooklistinmembertimeresult.msg);
                    }
                    api.listener.onFailure(null);
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                api.listener.onFailure(jsonsyntaxexception.toString());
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
