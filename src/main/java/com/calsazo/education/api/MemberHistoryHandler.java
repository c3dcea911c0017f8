/*
 * Handles the charge order history page requested by VipApi.getChargeOrderDetailList, parsing it
 * with AccountApi.parseJson. A status of zero passes the model to onSuccess. A non-zero status
 * shows its message as a toast and passes the whole model, not null, to onFailure so the listener
 * can read its fields. A null parse result or a transport failure passes null.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.XxbMemberHistoryModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MemberHistoryHandler extends AsyncHttpResponseHandler {
    final VipApi api;

    MemberHistoryHandler(VipApi vipApi) {
        super();
        this.api = vipApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        // Parsing runs before the listener check, so it happens even when nobody listens.
        XxbMemberHistoryModel xxbmemberhistorymodel = AccountApi.parseJson(s,
                XxbMemberHistoryModel.class);
        if (api.listener != null) {
            if (xxbmemberhistorymodel != null && xxbmemberhistorymodel.status == 0) {
                api.listener.onSuccess(xxbmemberhistorymodel);
            } else if (xxbmemberhistorymodel != null) {
                UiUtils.showToast(api.context, xxbmemberhistorymodel.msg);
                api.listener.onFailure(xxbmemberhistorymodel);
            } else if (xxbmemberhistorymodel == null) {
                api.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }
}
