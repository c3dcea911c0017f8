/*
 * Decodes a subject list into a CircleSubjectMode and reports it to SubjectService's listener. It
 * reports success only when status is 0 and result is present. Otherwise it reports failure with
 * whatever model was decoded, possibly null. HTTP errors report onFailure(null).
 */
package com.calsazo.education.api;

import com.calsazo.education.model.CircleSubjectMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SubjectListHandler extends AsyncHttpResponseHandler {
    final SubjectService owner;

    SubjectListHandler(SubjectService subject) {
        this.owner = subject;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = responseBody == null ? "" : new String(responseBody);
        // The decoded model is null when the body is empty or malformed.
        CircleSubjectMode mode = AccountApi.parseJson(json, CircleSubjectMode.class);
        if(mode != null && mode.status == 0 && mode.result != null) {
            this.owner.listener.onSuccess(mode);
            return;
        }

        // A model with status 0 but no result also reaches this line, so the listener must check
        // for null before reading fields.
        this.owner.listener.onFailure(mode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.owner.listener.onFailure(null);
    }
}
