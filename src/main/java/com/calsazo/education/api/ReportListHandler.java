/*
 * Parses a report-list reply. Status 0 with a parsed ReportListModel goes to the AccountApi
 * listener's onSuccess, and any other case sends the server's msg to onFailure. A JSON error or an
 * HTTP failure sends the exception's text to onFailure.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.ReportListModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ReportListHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    ReportListHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {

            JSONObject   json = new JSONObject(new String(body));
            int   status = json.getInt("status");
            // The model is parsed before the status is tested, so a reply with a nonzero status is
            // still mapped and then discarded.
            final ReportListModel  reportListModel = AccountApi.parseJson(json.toString(), ReportListModel.class);
            if (status == 0 && reportListModel != null) {
                api.listener.onSuccess(reportListModel);
            } else {
                api.listener.onFailure(json.getString("msg"));
            }
        } catch (JSONException e) {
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
