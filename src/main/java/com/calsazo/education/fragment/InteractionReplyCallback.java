package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

/**
 * Result of a sent message: the bar is cleared and the conversation reloaded, or the bar is given
 * back with the server's message.
 */
final class InteractionReplyCallback implements ApiListener {
    final InteractionStudyDetailFragment fragment;

    InteractionReplyCallback(InteractionStudyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The bar is reset before the reload, so it is usable again while the conversation loads.
        fragment.replyHelper.onSubmitFinished(true);
        fragment.refreshData();
    }

    @Override
    public final void onFailure(Object reason) {
        fragment.replyHelper.onSubmitFinished(false);
        // Only a String reason is shown, and only while the fragment still has its activity.
        if (reason instanceof String && fragment.activity != null) {
            UiUtils.showToast(fragment.activity, (String) reason);
        }
    }
}
