/*
 * Maps interface m's callbacks onto CircleFragment.loadPage: a() passes TYPE_REFRESH and b()
 * passes TYPE_LOAD_MORE, both read from the fragment when called.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.m;

final class CirclePullListener
    implements m
{

    final CircleFragment fragment;

    CirclePullListener(CircleFragment circlefragment)
    {
        fragment = circlefragment;
    }

    @Override
    public final void a()
    {
        CircleFragment.loadPage(fragment, fragment.TYPE_REFRESH);
    }

    @Override
    public final void b()
    {
        CircleFragment.loadPage(fragment, fragment.TYPE_LOAD_MORE);
    }
}
