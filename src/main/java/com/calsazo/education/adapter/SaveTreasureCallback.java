package com.calsazo.education.adapter;

import android.app.Activity;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.widget.PublishCallback;

/**
 * The "save to the explanation collection" button of the dialog shown after a set is bought:
 * opens the bought set, a type 2 set as spot questions and the others as an exercise book.
 */
final class SaveTreasureCallback implements PublishCallback {
    final BuySuccessCallback callback;

    SaveTreasureCallback(BuySuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPublished() {
        BuyClickListener2 listener = callback.owner;
        // The cast needs the adapter's context to be an Activity. Any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) listener.owner.context;
        // Only type 2 opens spot questions. Every other value, unknown ones included, opens an
        // exercise book.
        if (listener.type == 2) {
            SpotQuestionDetailActivity.start(activity, listener.itemId, false);
        } else {
            ExerciseBookDetailActivity.launch(activity, listener.itemId, false);
        }
    }
}
