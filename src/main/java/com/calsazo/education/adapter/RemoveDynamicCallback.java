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
    }

    @Override
    public final void onSuccess(Object data) {
        // Only this exact result string counts as success; any other payload leaves the list
        // unchanged.
        if ("RemoveDynamicSuccess".equals(data)) {
            // Removes by the stored index; if the list changed since the request, a different item
            // may be removed or the index may be out of range.
            outerAdapter.items.remove(position);
            outerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(Object data) {

    }

    final DynamicItemAdapter outerAdapter;
    final int position;
}
