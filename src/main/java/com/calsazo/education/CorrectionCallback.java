package com.calsazo.education;

import com.calsazo.education.model.Answer;
import com.calsazo.education.request.AnswerRequest;
import com.calsazo.education.widget.ConfirmListener;

/**
 * The user confirmed that the answer does not fit the photo: a teacher is asked to explain it.
 */
final class CorrectionCallback implements ConfirmListener {
    final ResultActivity activity;
    final Answer answer;

    CorrectionCallback(ResultActivity activity, Answer answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public final void onConfirm() {
        AnswerRequest client = new AnswerRequest(activity);
        // The callback gets the answer's index, so only that answer's status is updated on
        // success.
        client.setCallback(new AnswerDataCallback(activity, answer.questionIndex));
        // The photo's image id is read when the user confirms, not when the dialog was built.
        client.requestCorrection(answer.questionId, activity.problem.imgUuid);
    }

    @Override
    public final void onCancel() {
    }
}
