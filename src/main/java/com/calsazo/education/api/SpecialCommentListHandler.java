/*
 * Parses the reply-list response with AccountApi.parseJson. When its status is the string "0", the
 * model goes to the SpecialCommentApi listener. A null parse result, any other status or a
 * transport failure each report onFailure(null), and no toast is shown.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.SpecialCommentListMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SpecialCommentListHandler extends AsyncHttpResponseHandler {
    final SpecialCommentApi api;

    SpecialCommentListHandler(SpecialCommentApi specialCommentApi) {
        super();
        this.api = specialCommentApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String jsonString = "";
        if (response != null) {
            jsonString = new String(response);
        }
        SpecialCommentListMode specialCommentListMode = null;
        specialCommentListMode = AccountApi.parseJson(jsonString, SpecialCommentListMode.class);
        if (api.listener != null) {
            // Status is a String here. Putting the literal first lets a missing status count as
            // failure instead of throwing.
            if (specialCommentListMode != null && "0".equals(specialCommentListMode.status)) {
                api.listener.onSuccess(specialCommentListMode);
            } else {
                api.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }
}
