/*
 * Copies one page of trade history into the content provider behind VipTable.Columns.VIPURL and
 * then reports the parsed model to the VipTradeListApi listener. A null parse result, a model
 * without a result, or a transport failure calls onFailure(null) and writes nothing to the stored
 * rows.
 */
package com.calsazo.education.api;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.model.VipHistoryModel;
import com.calsazo.education.model.VipTable;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class VipTradeListHandler extends AsyncHttpResponseHandler {
    final VipTradeListApi api;
    /**
     * The page requested by VipTradeListApi.getTradeList, kept so the response can decide whether
     * stored rows are cleared first.
     */
    final int pageNo;

    VipTradeListHandler(VipTradeListApi vipTradeListApi, int pageNo) {
        super();
        this.api = vipTradeListApi;
        this.pageNo = pageNo;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = "";
        if (responseBody != null) {
            s = new String(responseBody);
        }
        VipHistoryModel viphistorymodel = AccountApi.parseJson(s, VipHistoryModel.class);
        if (viphistorymodel != null && viphistorymodel.result != null) {
            // the first page replaces the locally stored trade list
            if (pageNo == 1) {
                api.context.getContentResolver().delete(VipTable.Columns.VIPURL, null, null);
            }
            // Each item becomes one inserted row, with eleven model fields copied into columns of
            // the same names. For example, page 2 with 20 items appends 20 rows after whatever
            // earlier pages stored.
            for (int j = 0; j < viphistorymodel.result.data.size(); j++) {
                VipHistoryModel.VipItem vipitem = viphistorymodel.result.data.get(j);
                Context context = api.context;
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("description", vipitem.description);
                contentvalues.put("durationDesc", vipitem.durationDesc);
                contentvalues.put("feePerHourDesc", vipitem.feePerHourDesc);
                contentvalues.put("goldType", vipitem.goldType);
                contentvalues.put("pay", vipitem.pay);
                contentvalues.put("payType", vipitem.payType);
                contentvalues.put("salesMobile", vipitem.salesMobile);
                contentvalues.put("salesName", vipitem.salesName);
                contentvalues.put("teacherMobile", vipitem.teacherMobile);
                contentvalues.put("teacherName", vipitem.teacherName);
                contentvalues.put("time", vipitem.time);
                context.getContentResolver().insert(VipTable.Columns.VIPURL, contentvalues);
            }

            // The listener is notified only after every row has been inserted, so a listener that
            // reads the table already sees this page.
            if (api.listener != null) {
                api.listener.onSuccess(viphistorymodel);
            }
        } else if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }
}
