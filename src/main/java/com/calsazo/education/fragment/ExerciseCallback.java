/*
 * API callback for an exercise request. It carries the request type, parameters and index from the
 * call site. When the response is an AudioExerciseModel with a result, it hands all of them back
 * to AnswerFragment.onExerciseLoaded.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.AudioExerciseModel;

import java.util.HashMap;

final class ExerciseCallback implements ApiListener {
    final HashMap params;
    final int index;
    final AnswerFragment fragment;
    final int requestType;

    ExerciseCallback(AnswerFragment fragment, int requestType, HashMap params, int index) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.params = params;
        this.index = index;
    }

    @Override
    public final void onFailure(Object response) {
    }

    @Override
    public final void onSuccess(Object result) {
        // Responses of any other type or with a null result are ignored, the same as failures.
        if(result instanceof AudioExerciseModel) {
            AudioExerciseModel model = (AudioExerciseModel)result;
            if(model.result != null) {
                AnswerFragment.onExerciseLoaded(this.fragment, this.requestType, model, this.params, this.index);
            }
        }
    }
}
