package com.calsazo.education;

import com.calsazo.education.data.DataChangeListener;

final class AllHistoryRefreshHandler
    implements DataChangeListener
{

    final AllHistoryFragment fragment;

    AllHistoryRefreshHandler(AllHistoryFragment allhistoryfragment)
    {
        fragment = allhistoryfragment;
    }

    @Override
    public final void onDataChanged()
    {
        // Ends the pull-to-refresh spinner only while a load is running; counts and empty state
        // update on every change.
        if (fragment.loading && fragment.callback != null)
        {
            fragment.listView.n();
        }
        fragment.notifyCount();
        fragment.updateEmptyState();
    }
}
