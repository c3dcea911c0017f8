/*
 * Handles the answers response started by AnswerRepository.fetchAnswers. It checks the top-level
 * status with org.json and, when that is zero, passes the raw text to parseAnswers with caching
 * enabled. On failure it forwards the body text to the owner's listener.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AnswersHandler extends AsyncHttpResponseHandler{

    final AnswerRepository owner;

    AnswersHandler(AnswerRepository owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        if (this.owner.listener != null) {

            // A null body becomes an empty string, which JSONObject rejects. The JSONException is
            // only printed, so the listener is not called.
            String jsonString = responseBody == null ? "" : new String(responseBody);

            try {
                JSONObject jsResult = new JSONObject(jsonString);
                int status = jsResult.getInt("status");
                // A non-zero status is rejected here with onFailure(""), so parseAnswers is not
                // run for this response.
                if (status != 0) {
                    this.owner.listener.onFailure("");
                    return;
                }

                this.owner.parseAnswers(jsonString, this.owner.listener, true);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the listener receives the raw body as text, or an empty string when there is
        // no body.
        String jsonString = responseBody == null ? "" : new String(responseBody);

        if (this.owner.listener != null) {

            this.owner.listener.onFailure(jsonString);

        }

    }

}
