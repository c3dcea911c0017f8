/*
 * Handles the reply-posting response, but reports every outcome through the listener's onSuccess.
 * It passes the parsed model when the string status is "0", and null for any other status, a null
 * parse result or a transport failure. Listeners must therefore treat a null success argument as
 * failure.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.StudentSendMessageWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SpecialReplyHandler extends AsyncHttpResponseHandler {
    final SpecialCommentApi api;

    SpecialReplyHandler(SpecialCommentApi specialCommentApi) {
        super();
        this.api = specialCommentApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (api.listener != null) {
            String jsonString = "";
            if (response != null) {
                jsonString = new String(response);
            }
            StudentSendMessageWhole studentSendMessageWhole = null;
            studentSendMessageWhole = AccountApi.parseJson(jsonString, StudentSendMessageWhole.class);
            if (studentSendMessageWhole != null && "0".equals(studentSendMessageWhole.status)) {
                api.listener.onSuccess(studentSendMessageWhole);
            } else {
                api.listener.onSuccess(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        if (api.listener != null) {
            // Transport failures also arrive as onSuccess(null), so this handler never calls
            // onFailure.
            api.listener.onSuccess(null);
        }
    }
}
