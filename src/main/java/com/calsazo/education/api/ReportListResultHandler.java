/*
 * Passes a report-list reply to the AccountApi listener without checking its status. Any body that
 * parses as a JSON object is mapped to a ReportListModel and given to onSuccess, whatever the
 * status field holds, even when the mapping yields null.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.ReportListModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ReportListResultHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    ReportListResultHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {

            JSONObject   json = new JSONObject(new String(body));
            final ReportListModel reportListModel = AccountApi.parseJson(json.toString(),ReportListModel.class);

                api.listener.onSuccess(reportListModel);

        } catch (JSONException e) {
            // Only a body that is not a JSON object reaches onFailure here, carrying the exception
            // text.
            Logger.logDebug("AuthAPI", String.valueOf(e));
            api.listener.onFailure(e.toString());

        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {

        if (api.listener != null) {
            api.listener.onFailure(error.toString());
        }
    }
}
