/*
 * Confirm does nothing; cancel, when not a fast repeat click, selects the option at position and
 * resets the comment box to a required-reason hint with the submit button disabled.
 */
package com.calsazo.education;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmListener;

final class EvaluateDialogListener implements ConfirmListener {
    final EvaluateAudioActivity activity;
    final int position;

    EvaluateDialogListener(EvaluateAudioActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onCancel() {
        if (!CommonUtils.isFastClick()) {
            activity.selectOption(position);
            activity.commentInput.setText("");

            activity.commentInput.setHint("请如实输入差评原因，我们会尽快核实并做相应处理（必填）。");
            // Submit stays grey and unclickable until EvaluateTextWatcher enables it, which it
            // does for selectedType 3 once text is entered.
            activity.submitButton.setClickable(false);
            activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.evaluate_submit_unclickable));
            activity.submitButton.setBackgroundResource(R.drawable.btn_dialog_gray_bg);
        }
    }
}
