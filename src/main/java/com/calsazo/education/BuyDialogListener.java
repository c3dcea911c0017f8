/*
 * Listener for the confirm dialog that ShowMoreExercisesRunnable opens: confirming buys that
 * exercise set with its captured id, free flag and price; cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

final class BuyDialogListener implements ConfirmListener {

    final ShowMoreExercisesRunnable outer;

    BuyDialogListener(ShowMoreExercisesRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onConfirm() {
        outer.outer.activity.buyExercises(outer.exercisesId, outer.isFree, outer.price);
    }

    @Override
    public final void onCancel() {

    }
}
