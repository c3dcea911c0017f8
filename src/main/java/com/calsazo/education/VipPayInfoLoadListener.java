package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.EvaluateInfoModel;
import com.calsazo.util.UiUtils;

/** Shows the loaded pay steps in the pay screen's list. */
final class VipPayInfoLoadListener implements ApiListener {
    final VipPayActivity activity;

    VipPayInfoLoadListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The list reference is replaced rather than filled, so the adapter must read
        // activity.evaluateItems on every call.
        activity.evaluateItems = ((EvaluateInfoModel) data).result;
        activity.itemAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Object data) {
        // A null failure object gets a generic network message; anything else is shown by its
        // toString.
        UiUtils.showToast((Context) activity, data == null ? "网络不给力，请稍后重试" : data.toString());
    }
}
