/*
 * Confirm-dialog listener that starts the gold check and purchase for a lesson when the user
 * confirms; cancelling does nothing.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.widget.ConfirmListener;

final class CourseConfirmListener implements ConfirmListener {

    final Activity activity;
    final int lessonId, playType, viewMode, price;
    final PurchaseCallback adapter;
    final String[] fileNames;

    CourseConfirmListener(Activity activity, int lessonId, int price, PurchaseCallback adapter, String[] fileNames) {
        this.activity = activity;
        this.lessonId = lessonId;
        // Play type 1 and view mode 3 are fixed here; only lessonId, price, callback and file
        // names come from the caller.
        this.playType = 1;
        this.viewMode = 3;
        this.price = price;
        this.adapter = adapter;
        this.fileNames = fileNames;
    }

    @Override
    public void onConfirm() {
        CommonUtils.checkGoldAndBuy(activity, lessonId, playType, viewMode, price, adapter, fileNames);
    }

    @Override
    public void onCancel() {}
}
