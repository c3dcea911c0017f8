/*
 * Refreshes the locally stored gold balance from a server reply, keeping totalGold divided by ten;
 * a non-zero status shows the reply's msg as a toast instead.
 */
package com.calsazo.education.util;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GoldQueryCallback implements ApiListener {

    final Context context;

    GoldQueryCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject jsonObj = (JSONObject) obj;
        try {
            int status = jsonObj.getInt("status");
            if (status == 0) {
                JSONObject resultObj = jsonObj.getJSONObject("result");
                int total = resultObj.getInt("totalGold");
                // Integer division: a total of 59 is stored as 5.
                AppPreferences.setTotalGold(context, total/10);
            } else {
                String msg = jsonObj.getString("msg");
                UiUtils.showToast(context, msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged and the stored balance stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object obj) {
    }
}
