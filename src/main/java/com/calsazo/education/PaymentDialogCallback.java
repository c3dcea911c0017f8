package com.calsazo.education;

import com.calsazo.education.fragment.AreaSelectListener;

final class PaymentDialogCallback implements AreaSelectListener {
    final ExerciseBookDetailCallback parent;

    PaymentDialogCallback(ExerciseBookDetailCallback exercisebookdetailcallback) {
        parent = exercisebookdetailcallback;
    }

    @Override
    public final void onConfirm() {
        parent.activity.onChargePaid();
    }

    @Override
    public final void onCancel() {

    }
}
