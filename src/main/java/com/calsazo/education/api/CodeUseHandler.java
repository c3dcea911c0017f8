/*
 * Parses a code-use reply. When status is 0 and the body maps to a CodeUseModel, its result goes
 * to the AccountApi listener's onSuccess; otherwise the server's msg text goes to onFailure. JSON
 * errors send the exception text to onFailure, and an HTTP failure sends error.toString() when a
 * listener is set.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.CodeUseModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CodeUseHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    CodeUseHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {

            JSONObject   json = new JSONObject(body == null ? "" : new String(body));
            int   status = json.getInt("status");
            // The model is parsed even when status is nonzero, and a null model with status 0
            // still falls to the failure branch.
            final CodeUseModel codeUseModel = AccountApi.parseJson(json.toString(),CodeUseModel.class);
            if (status == 0&&codeUseModel!=null) {
                final CodeUseModel.code_result result = codeUseModel.result;

                api.listener.onSuccess(result);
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
