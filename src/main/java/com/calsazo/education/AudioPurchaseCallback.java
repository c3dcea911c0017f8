package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.Answer;

/**
 * The explanation the user tapped was bought, or the purchase failed; a confirmed purchase goes the
 * way of a confirmed one from the dialog.
 */
final class AudioPurchaseCallback implements ApiListener {
    final ResultActivity activity;
    final Answer answer;
    final boolean needsConfirm;
    private final PurchaseResultCallback result;

    AudioPurchaseCallback(ResultActivity activity, Answer answer, boolean needsConfirm) {
        this.activity = activity;
        this.answer = answer;
        this.needsConfirm = needsConfirm;
        // Built up front so both outcomes go to the same handler a dialog purchase uses, keyed by
        // the audio id.
        this.result = new PurchaseResultCallback(activity, answer.audio_id);
    }

    @Override
    public final void onSuccess(Object data) {
        // Cleared on both outcomes before the result is handled, so a new request can start.
        activity.audioRequesting = false;
        result.onSuccess(data);
    }

    @Override
    public final void onFailure(Object error) {
        activity.audioRequesting = false;
        result.onFailure(error);
    }
}
