package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

/**
 * The question's answers arrived (from the cache or the server) and are stored: the page shows them,
 * or the question alone when none was found.
 */
final class FetchProblemCallback implements ApiListener {
    final ResultActivity activity;
    final String imageId;

    FetchProblemCallback(ResultActivity activity, String imageId) {
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public final void onSuccess(Object result) {
        // Decided by what is stored for imageId, not by result, so cached and fetched answers take
        // the same path.
        if (activity.hasNoAnswers(imageId)) {
            activity.showProblemJson(imageId);
        } else {
            activity.publishAnswers(imageId);
            activity.showIndexView(2);
        }
    }

    @Override
    public final void onFailure(Object error) {
        activity.showProblemJson(imageId);
    }
}
