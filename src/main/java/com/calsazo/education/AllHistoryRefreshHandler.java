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
        // While rows are picked (loading holds the select mode), the callback counts the picked
        // rows again; otherwise the count and the empty state are updated.
        if (fragment.loading && fragment.callback != null)
        {
            fragment.callback.onRefreshComplete(null);
        }
        fragment.notifyCount();
        fragment.updateEmptyState();
    }
}
