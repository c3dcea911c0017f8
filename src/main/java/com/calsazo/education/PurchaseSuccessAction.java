/*
 * After a successful purchase, shows a PublishDialog for the bought exercise set, whose listener
 * opens that set's detail screen. Nothing is shown when the activity is null or finishing.
 */
package com.calsazo.education;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.widget.PublishDialog;

final class PurchaseSuccessAction implements PurchaseCallback {

    final JsBridgeActivity activity;
    final String exercisesId;

    PurchaseSuccessAction(JsBridgeActivity activity, String exercisesId) {
        this.activity = activity;
        this.exercisesId = exercisesId;
    }

    @Override
    public final void onSuccess() {
        if(activity != null && !activity.isFinishing()) {
            new PublishDialog(activity, 53, exercisesId, "购买成功", "保存到“讲解宝典”",
                    new SaveToBoxListener(this)).show();
        }
    }
}
