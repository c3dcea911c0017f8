/*
 * Turns the two callbacks of interface m into loads of the held AllHistoryFragment through its
 * static loadByMode: a() passes MODE_REFRESH and b() passes MODE_LOAD_MORE.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.m;

final class AllHistoryPullListener
    implements m
{

    final AllHistoryFragment fragment;

    AllHistoryPullListener(AllHistoryFragment allhistoryfragment)
    {
        fragment = allhistoryfragment;
    }

    @Override
    public final void a()
    {
        AllHistoryFragment.loadByMode(fragment, AllHistoryFragment.MODE_REFRESH);
    }

    @Override
    public final void b()
    {
        AllHistoryFragment.loadByMode(fragment, AllHistoryFragment.MODE_LOAD_MORE);
    }
}
