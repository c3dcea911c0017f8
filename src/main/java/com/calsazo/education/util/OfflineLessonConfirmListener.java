/*
 * Confirm handler for the lesson-offline dialog: confirming posts a new LessonOfflineEvent on the
 * default EventBus so any registered subscriber can react; cancelling does nothing.
 */
package com.calsazo.education.util;

import com.calsazo.education.event.LessonOfflineEvent;
import com.calsazo.education.widget.ConfirmListener;

import de.greenrobot.event.EventBus;

final class OfflineLessonConfirmListener implements ConfirmListener {

    final BuyLessonCallback buyLessonCallback;

    OfflineLessonConfirmListener(BuyLessonCallback blc) {
        this.buyLessonCallback = blc;
    }

    @Override
    public void onConfirm() {
        LessonOfflineEvent event = new LessonOfflineEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancel() {}
}
