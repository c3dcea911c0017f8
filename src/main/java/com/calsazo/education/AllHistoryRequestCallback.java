/*
 * Handles the outcome of an API request for AllHistoryFragment: success and failure are treated
 * the same way, calling listView.n() and then fragment.notifyCount().
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

final class AllHistoryRequestCallback implements ApiListener {
    final AllHistoryFragment fragment;

    AllHistoryRequestCallback(AllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        fragment.listView.n();
        fragment.notifyCount();

    }

    @Override
    public final void onFailure(Object object) {
        fragment.listView.n();
        fragment.notifyCount();
    }
}
