package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.QuestionApi;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.Problem;
import com.calsazo.education.widget.ConfirmListener;

/**
 * The user confirmed deleting the question: the server forgets it, then this device, and the screen
 * closes.
 */
final class ProblemDialogCallback implements ConfirmListener, ApiListener {
    final ResultActivity activity;
    final String imageId;

    ProblemDialogCallback(ResultActivity activity, String imageId) {
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public final void onConfirm() {
        QuestionApi api = new QuestionApi(activity);
        api.setListener(this);
        api.deleteQuestion(imageId);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(Object result) {
        String[] args = { imageId };
        // Rows on this device are removed only after the server confirmed; the same id keys the
        // question (image_uuid) and its answers (image_id).
        activity.getContentResolver().delete(Problem.Columns.URI, "image_uuid = ?", args);
        activity.getContentResolver().delete(Answer.Columns.URI, "image_id = ?", args);
        activity.finish();
    }

    @Override
    public final void onFailure(Object error) {
    }
}
