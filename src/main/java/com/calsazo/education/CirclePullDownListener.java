/*
 * Implements interface j's single callback a() by loading CircleFragment with its TYPE_LOAD_MORE
 * value through the static loadPage.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.j;

final class CirclePullDownListener
    implements j
{

    final CircleFragment fragment;

    CirclePullDownListener(CircleFragment circlefragment)
    {
        fragment = circlefragment;
    }

    @Override
    public final void a()
    {
        CircleFragment.loadPage(fragment, fragment.TYPE_LOAD_MORE);
    }
}
