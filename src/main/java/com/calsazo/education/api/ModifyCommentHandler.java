/*
 * Interprets the reply to a comment edit for ExerciseCommentService's listener. Status 0 reports a
 * fixed confirmation string, and -1 reports the server's msg. Any other status reports nothing.
 * Parse errors and HTTP errors each report their own fixed message.
 */
package com.calsazo.education.api;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ModifyCommentHandler extends AsyncHttpResponseHandler {
    final ExerciseCommentService owner;

    ModifyCommentHandler(ExerciseCommentService exerciseCommentService) {
        this.owner = exerciseCommentService;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(this.owner.listener != null) {
            try {
                // A null body makes new String throw, and the generic catch below turns that into
                // the same parse-error message.
                JSONObject json = new JSONObject(new String(responseBody));
                int status = json.getInt("status");
                // "msg" is required even for status 0: a reply without it throws here and is
                // reported as a parse error.
                String msg = json.getString("msg");
                // Only 0 and -1 are handled; status 1, for example, ends without any callback.
                if (status == 0) {
                    this.owner.listener.onSuccess("您已成功修改评语！");
                } else if (status == -1) {
                    this.owner.listener.onFailure(msg);
                }
            } catch (JsonSyntaxException e) {
                this.owner.listener.onFailure("网络解析出错");
            } catch (Exception e) {
                this.owner.listener.onFailure("网络解析出错");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(this.owner.listener != null) {
            this.owner.listener.onFailure("网络连接错误");
        }
    }
}
