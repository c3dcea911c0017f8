/*
 * Parses the paged more-media reply for a question with Gson into QuestionMoreMediasResult. Status
 * 0 passes the model to onSuccess; any other status shows the server msg as a toast and passes it
 * to onFailure; a body that parses to null gives onFailure(null). Every parse path here ends in a
 * listener call, unlike in the sibling handlers.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.QuestionMoreMediasResult;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MoreMediasHandler extends AsyncHttpResponseHandler {

    final AudioApi api;

    MoreMediasHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                String result = bytes == null ? "" : new String(bytes);
                Gson gson = new Gson();
                QuestionMoreMediasResult model = gson.fromJson(result, QuestionMoreMediasResult.class);
                if (model != null && model.status == 0) { //成功
                    api.listener.onSuccess(model);
                } else { //获取更多音/视频失败
                    if (model != null) {
                        // Only this branch shows a toast, using the client's context; the listener
                        // still gets the same msg.
                        UiUtils.showToast(api.context, model.msg);
                        api.listener.onFailure(model.msg);
                    } else {
                        api.listener.onFailure(null);
                    }
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Unexpected exceptions still end in onFailure(null), so the listener always gets
                // an answer.
                api.listener.onFailure(null);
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
