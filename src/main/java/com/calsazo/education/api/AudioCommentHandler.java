/*
 * Turns the audio-comment reply into listener calls: it reads status and msg with org.json,
 * reports a fixed thanks string when status is 0 and the server msg when it is -1, and calls
 * neither callback for any other status.
 */
package com.calsazo.education.api;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class AudioCommentHandler extends AsyncHttpResponseHandler {

    final AudioApi api;

    AudioCommentHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                JSONObject object = new JSONObject(new String(bytes));
                int state = object.getInt("status");
                // getString throws on a missing msg, so a reply with status 0 but no msg ends as
                // the parse-error text.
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
            // Transport failures ignore the status code and body and always report the same
            // connection-error text.
            api.listener.onFailure("网络连接错误");
        }
    }

}
