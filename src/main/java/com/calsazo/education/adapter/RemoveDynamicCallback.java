package com.calsazo.education.adapter;

import com.calsazo.education.api.ApiListener;

/**
 * Drops the row once the server reports the dynamic removed.
 */
final class RemoveDynamicCallback
        implements ApiListener {
    RemoveDynamicCallback(DynamicItemAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
        this.item = outerAdapter.items.get(position);
    }

    @Override
    public final void onSuccess(Object data) {
        // Only this exact result string counts as success; any other payload leaves the list
        // unchanged.
        if ("RemoveDynamicSuccess".equals(data)) {
            // Removes the item captured at request time, so later changes to the list do not
            // shift which row is dropped.
            outerAdapter.items.remove(item);
            outerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(Object data) {

    }

    final DynamicItemAdapter outerAdapter;
    final int position;
    final Object item;
}
