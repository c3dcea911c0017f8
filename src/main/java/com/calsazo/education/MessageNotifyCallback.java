/*
 * API listener for MessageNotifyActivity whose success and failure handlers are both empty, so
 * replies have no effect here.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

final class MessageNotifyCallback implements ApiListener {
    final MessageNotifyActivity activity;

    MessageNotifyCallback(MessageNotifyActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object response) {
    }
}
