/*
 * Receives the result of buying a media item directly: confirm sets RESULT_PURCHASED on the choice
 * activity reached through the click listener and closes it, and cancel does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.AreaSelectListener;

/**
 *媒体购买的回调
 */

final class MediaPurchaseCallback implements AreaSelectListener {

    final MediaItemClickListener2 listener;

    MediaPurchaseCallback(MediaItemClickListener2 mediaItemClickListener2) {
        this.listener = mediaItemClickListener2;
    }

    @Override
    public final void onConfirm() {
        listener.activity.setResult(RequestTeacherChoiceActivity.RESULT_PURCHASED);
        listener.activity.finish();
    }

    @Override
    public final void onCancel() {
    }
}
