package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

/**
 * The session was checked: the rating screen opens (or the login, when it ran out).
 */
final class EvaluateCallback implements ApiListener {
    final ResultActivity activity;

    EvaluateCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.processing = true;
        activity.evaluateAudio();
    }

    @Override
    public final void onFailure(Object error) {
        // Set on failure as on success, only the rating screen is not opened.
        activity.processing = true;
    }
}
