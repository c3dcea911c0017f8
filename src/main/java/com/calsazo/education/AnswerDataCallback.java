package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

/**
 * A teacher was asked to explain the answer at index: the page shows that answer's new state.
 */
final class AnswerDataCallback implements ApiListener {
    final ResultActivity activity;
    final int index;

    AnswerDataCallback(ResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object result) {
        // The answer's status is updated before the redraw, so the page shows the new state.
        activity.updateStatus(index);
        activity.refreshView();
    }

    /**
     * A failed request leaves the page as it was.
     */
    @Override
    public final void onFailure(Object error) {
    }
}
