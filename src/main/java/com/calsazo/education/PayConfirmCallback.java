package com.calsazo.education;

import com.calsazo.education.fragment.AreaSelectListener;
import com.calsazo.education.util.Logger;

final class PayConfirmCallback implements AreaSelectListener {
    final BuyMemberDialogListener parent;

    PayConfirmCallback(BuyMemberDialogListener buymemberdialoglistener) {
        parent = buymemberdialoglistener;
    }

    @Override
    public final void onConfirm() {
        parent.parent.parent.activity.onChargePaid();
    }

    @Override
    public final void onCancel() {
        if(parent.parent.parent.activity.exerciseAndComment != null) {
            parent.parent.parent.activity.purchaseExercise(parent.parent.parent.activity.exerciseAndComment.exercises);
        } else {
            Logger.logError(parent.parent.parent.activity.TAG, "buy mdetailModel null");
        }
    }
}
