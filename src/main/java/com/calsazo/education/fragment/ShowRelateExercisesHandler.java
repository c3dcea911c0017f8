/*
 * JS bridge handler that opens the exercise book for the current question. It turns the fragment's
 * questionNo into an index within the activity's image, looks up that answer's questionId through
 * AnswerData, and passes the id to AudioOwnedExerciseBookActivity.
 */
package com.calsazo.education.fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.AudioOwnedExerciseBookActivity;
import com.calsazo.education.data.AnswerData;
import com.calsazo.education.util.CommonUtils;

final class ShowRelateExercisesHandler implements BridgeHandler {
    final AnswerFragment fragment;

    ShowRelateExercisesHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // A rapid repeat call skips the launch but still gets the echo reply below.
        if(!CommonUtils.isFastClick()) {
            Intent intent = new Intent(this.fragment.activity, AudioOwnedExerciseBookActivity.class);
            intent.putExtra("questionId", AnswerData.getAnswer(this.fragment.context, this.fragment.activity.imageId, AnswerData.getQuestionIndex(this.fragment.context, this.fragment.activity.imageId, this.fragment.questionNo)).questionId);
            this.fragment.startActivity(intent);
        }

        function.onCallBack("showRelateExercises response data from Java " + data);
    }
}
