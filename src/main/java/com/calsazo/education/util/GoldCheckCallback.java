/*
 * Handles a gold-balance reply before a purchase: it stores the balance, then buys the course
 * through CommonUtils.buyCourse or, if the balance is below the price, opens the recharge dialog
 * with the caller's request code. A non-zero status only shows the server message.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GoldCheckCallback implements ApiListener {

    final Activity activity;
    final int price, playType, viewMode;
    final PurchaseCallback adapter;
    final String[] fileNames;
    final int requestCode;

    GoldCheckCallback(Activity activity, int price, int playType, int viewMode, PurchaseCallback adapter, String[] fileNames, int requestCode) {
        this.activity = activity;
        this.price = price;
        this.playType = playType;
        this.viewMode = viewMode;
        this.adapter = adapter;
        this.fileNames = fileNames;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject jsonObj = (JSONObject) obj;
        try {
            int status = jsonObj.getInt("status");
            if (status == 0) {
                JSONObject resultObj = jsonObj.getJSONObject("result");
                int total = resultObj.getInt("totalGold");
                // The server total is divided by ten with integer division before storing and
                // comparing; e.g. totalGold 125 becomes 12, which buys at price 12 but not at 13.
                AppPreferences.setTotalGold(activity, total / 10);
                if (total / 10 >= price) {
                    CommonUtils.buyCourse(activity, playType, viewMode, adapter, fileNames);
                } else {
                    CommonUtils.showRechargeDialog(activity, requestCode);
                }
            } else {
                String msg = jsonObj.getString("msg");
                UiUtils.showToast(activity, msg);
            }
        } catch (JSONException e) {
            // A reply missing status, result, totalGold or msg is only logged; no purchase or
            // dialog follows.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object obj) {
    }
}
