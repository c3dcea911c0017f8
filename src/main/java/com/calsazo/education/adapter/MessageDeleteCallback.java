/*
 * Carries out the delete after the user confirms the dialog built by MessageDeleteClickListener;
 * cancelling does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.widget.ConfirmListener;

final class MessageDeleteCallback implements ConfirmListener {
    final MessageDeleteClickListener owner;

    MessageDeleteCallback(MessageDeleteClickListener messageDeleteClickListener) {
        this.owner = messageDeleteClickListener;
    }

    @Override
    public final void onConfirm() {
        TeacherApi networkApi = new TeacherApi(this.owner.owner.context);
        // The TeacherMessageAdapter is the listener, so the reply reaches its onSuccess, which
        // removes the message whose id matches a MessageRemoveModel.
        networkApi.setListener(this.owner.owner);
        networkApi.removeTeacherMessage(this.owner.item.id);
    }

    @Override
    public final void onCancel() {
    }
}
