/*
 * On every onScroll callback, posts a new ToggleState to the default EventBus telling whether the
 * list is scrolled to the top. Scroll state changes are ignored.
 */
package com.calsazo.education;

import android.widget.AbsListView;

import com.calsazo.education.event.ToggleState;
import com.calsazo.education.util.CommonUtils;
import de.greenrobot.event.EventBus;

final class CircleScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final CircleFragment fragment;

    CircleScrollListener(CircleFragment circlefragment)
    {
        fragment = circlefragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // An event is posted on each scroll callback even when the top state has not changed, so
        // subscribers receive repeated values.
        ToggleState togglestate = new ToggleState(CommonUtils.isScrollAtTop(abslistview));
        EventBus.getDefault().post(togglestate);
    }
}
