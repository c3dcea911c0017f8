/*
 * Payment status callback for XxbMemberFragment. notifyStart shows a toast and refreshes the
 * fragment; notifyResult hands the result string and code to the fragment's payHelper, which
 * schedules an order query.
 */
package com.calsazo.education.fragment;

import android.content.Context;

import com.calsazo.education.StatusCallback;
import com.calsazo.util.UiUtils;

final class PayResultCallback implements StatusCallback {
    PayResultCallback(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    final XxbMemberFragment fragment;

    @Override
    public void notifyStart(Context ctx) {
        // "支付成功"
        UiUtils.showToast(ctx, "支付成功");
        fragment.refresh();
    }

    @Override
    public void notifyResult(Context ctx, String result, int resultCode) {
        fragment.payHelper.scheduleOrderQuery(ctx, result, resultCode);
    }
}
