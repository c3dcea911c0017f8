/*
 * Matches AudioCommentHandler for exercise comments: status 0 gives a fixed thanks string, status
 * -1 gives the server msg, any other status gives no callback, and a parse error or missing field
 * gives the parse-error text.
 */
package com.calsazo.education.api;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ExerciseCommentHandler extends AsyncHttpResponseHandler{

    final AudioApi api;

    ExerciseCommentHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                JSONObject object = new JSONObject(new String(bytes));
                int state = object.getInt("status");
                // msg is read before status is checked, so a status 0 reply without msg is
                // reported as a parse error.
                String msg = object.getString("msg");
                if (state == 0) {
                    api.listener.onSuccess("谢谢您的评价！");
                } else if (state == -1) {
                    api.listener.onFailure(msg);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure("网络解析出错");
            } catch (Exception e) {
                api.listener.onFailure("网络解析出错");
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            // Connection failures always use the same fixed text, whatever the status code.
            api.listener.onFailure("网络连接错误");
        }

    }

}
