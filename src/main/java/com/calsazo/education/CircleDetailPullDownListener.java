/*
 * Implements the single callback a() of interface j by asking CircleDetailActivity to load data in
 * its loadMoreMode.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.j;

final class CircleDetailPullDownListener
    implements j
{

    final CircleDetailActivity activity;

    CircleDetailPullDownListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void a()
    {
        activity.loadData(activity.loadMoreMode);
    }
}
