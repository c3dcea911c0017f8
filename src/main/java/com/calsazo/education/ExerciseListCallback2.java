/*
 * Stores the fetched question list on the activity, renders it and refreshes the web layout. A
 * failure is ignored and leaves the previous list in place.
 */
package com.calsazo.education;

import com.calsazo.education.model.ExerciseListResultModel;

final class ExerciseListCallback2 implements com.calsazo.education.api.ApiListener {
    final SpotQuestionDetailActivity activity;

    ExerciseListCallback2(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast expects an ExerciseListResultModel; any other object throws ClassCastException.
        ExerciseListResultModel model = (ExerciseListResultModel) obj;
        activity.questionList = model.result;
        activity.renderQuestions();
        activity.updateWebLayout();
    }

    @Override
    public final void onFailure(Object obj) {

    }
}
