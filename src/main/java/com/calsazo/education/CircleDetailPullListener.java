/*
 * Maps interface m's two callbacks onto CircleDetailActivity.loadData: a() loads in firstPageMode
 * and b() in loadMoreMode, with both modes read from the activity on each call.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.m;

final class CircleDetailPullListener
    implements m
{

    final CircleDetailActivity activity;

    CircleDetailPullListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void a()
    {
        activity.loadData(activity.firstPageMode);
    }

    @Override
    public final void b()
    {
        activity.loadData(activity.loadMoreMode);
    }
}
