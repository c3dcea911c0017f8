/*
 * When the user confirms the delete dialog, asks the owning DynamicItemAdapter to delete the
 * dynamic, using the id and list position captured when this listener was made; cancelling does
 * nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.ConfirmListener;

final class DeleteDynamicConfirmListener implements ConfirmListener {
    DeleteDynamicConfirmListener(DynamicItemAdapter outerAdapter, String dynamicId, int position) {
        this.outerAdapter = outerAdapter;
        this.dynamicId = dynamicId;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        outerAdapter.deleteDynamic(dynamicId, position);
    }

    @Override
    public final void onCancel() {

    }

    final DynamicItemAdapter outerAdapter;
    final String dynamicId;
    final int position;
}
