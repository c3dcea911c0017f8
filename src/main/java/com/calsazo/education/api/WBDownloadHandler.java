/*
 * Reads the reply's "status" with org.json and reports the result to AnswerRepository's listener.
 * For status 0 it decodes the same JSON into a WBDownLoadModel with Gson and reports the model.
 * Other statuses report the server's msg. JSON errors report the exception text. HTTP errors
 * report the Throwable's text, or an empty string when there is none.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.WBDownLoadModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class WBDownloadHandler extends AsyncHttpResponseHandler {
    final AnswerRepository owner;

    WBDownloadHandler(AnswerRepository ar) {
        this.owner = ar;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

        try {

            // The body is parsed twice: once here to read status and msg, and again by Gson from
            // the re-encoded text.
            JSONObject jsonObject = new JSONObject(new String(responseBody));

            if (jsonObject.getInt("status") == 0) {

                // jsonObject.toString() re-encodes the parsed object, so key order may differ from
                // the original body; Gson matches fields by name either way.
                WBDownLoadModel wbDownLoadModel = new Gson().fromJson(jsonObject.toString(), WBDownLoadModel.class);

                if (wbDownLoadModel != null) {
                    owner.listener.onSuccess(wbDownLoadModel);
                } else {
                    owner.listener.onFailure(jsonObject.getString("msg"));
                }

            } else {
                // A missing "msg" makes getString throw, and the catch below then reports the
                // JSONException text instead.
                owner.listener.onFailure(jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            owner.listener.onFailure(e.toString());
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        if (owner.listener != null) {
            if (null != throwable) {
                owner.listener.onFailure(throwable.toString());
            } else {
                owner.listener.onFailure("");
            }
        }
    }
}
