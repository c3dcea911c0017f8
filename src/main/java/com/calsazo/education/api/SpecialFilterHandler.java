/*
 * Decodes a collection-filter page into a MyCollectionModel for SubjectService's listener and
 * marks whether it is the first page. A decoded model with status 0 and a non-null result is a
 * success. Anything else is a failure that carries the model, which may be null.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.MyCollectionModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SpecialFilterHandler extends AsyncHttpResponseHandler {
    final SubjectService owner;
    /**
     * The requested page number, kept so the response can be flagged as page 1 or not.
     */
    final int pageNo;

    SpecialFilterHandler(SubjectService service, int pageNoParam) {
        this.owner = service;
        this.pageNo = pageNoParam;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = responseBody == null ? "" : new String(responseBody);
        MyCollectionModel model = AccountApi.parseJson(json, MyCollectionModel.class);
        if(model != null && model.status == 0 && model.result != null) {
            // Page 1 sets isRefresh to true; any other page number, e.g. 2 or 0, sets it to false.
            if(this.pageNo == 1) {
                model.isRefresh = true;
            } else {
                model.isRefresh = false;
            }

            this.owner.listener.onSuccess(model);
            return;
        }

        // The failure carries the model itself, so the listener can read its status or msg; the
        // model is null when decoding failed.
        this.owner.listener.onFailure(model);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.owner.listener.onFailure(null);
    }
}
