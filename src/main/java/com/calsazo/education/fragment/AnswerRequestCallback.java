/*
 * Turns an API response into an AreaSelectListener call: success maps to onConfirm and failure
 * maps to onCancel. Both paths are skipped when the listener is null or the activity is gone or
 * finishing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.TextHolder;

final class AnswerRequestCallback implements ApiListener {
    AnswerRequestCallback(AnswerFragment fragment, AreaSelectListener listener, int type, String answerId) {
        this.fragment = fragment;
        this.listener = listener;
        this.type = type;
        this.answerId = answerId;
    }

    final AnswerFragment fragment;
    final AreaSelectListener listener;
    final int type;
    final String answerId;

    @Override
    public void onSuccess(Object result) {
        if (listener != null && fragment.activity != null && !fragment.activity.isFinishing()) {
            // Only type 2 posts the answer id, wrapped in a TextHolder, on the default EventBus
            // before confirming.
            if (type == 2) {
                TextHolder holder = new TextHolder();
                holder.text = answerId;
                de.greenrobot.event.EventBus.getDefault().post(holder);
            }
            listener.onConfirm();
        }
    }

    @Override
    public void onFailure(Object result) {
        if (listener != null && fragment.activity != null && !fragment.activity.isFinishing()) {
            listener.onCancel();
        }
    }
}
