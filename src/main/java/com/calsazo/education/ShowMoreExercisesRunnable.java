/*
 * Runs on the UI thread after ShowMoreExercisesHandler. If the host activity is alive, it buys the
 * set at once when CommonUtils.canPayDirectly allows. Otherwise it shows a ConfirmDialog whose
 * confirm button buys through BuyDialogListener.
 */
package com.calsazo.education;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmDialog;

final class ShowMoreExercisesRunnable implements Runnable {

    final ShowMoreExercisesHandler outer;
    final String exercisesId;
    final boolean isFree;
    final int price;

    ShowMoreExercisesRunnable(ShowMoreExercisesHandler outer, String exercisesId, boolean isFree, int price) {
        this.outer = outer;
        this.exercisesId = exercisesId;
        this.isFree = isFree;
        this.price = price;
    }

    @Override
    public final void run() {
        // Skipping a null or finishing activity avoids showing a dialog on a window that is being
        // torn down.
        if(outer.activity.activity != null && !outer.activity.activity.isFinishing()) {
            if ((CommonUtils.canPayDirectly(outer.activity.activity))) {
                outer.activity.buyExercises(exercisesId, isFree, price);
            } else {
                new ConfirmDialog(outer.activity.activity, 4, "购买或成为会员，<br>就能查看全部题目哦~", "我知道了", "立即购买",
                        new BuyDialogListener(this)).show();
            }
        }
    }
}
