/*
 * Second step after KnowledgePointRunnable. It hides circle_display, then, if the container
 * exists, creates the exercise pager adapter and tab view, inserts the tab view at full size and
 * selects the first page.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import com.calsazo.education.adapter.ExercisePagerAdapter;
import com.calsazo.education.widget.TabPageViewLearnCircle;

final class TabSetupRunnable implements Runnable {

    final KnowledgePointRunnable outer;

    TabSetupRunnable(KnowledgePointRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        View viewById = outer.activity.findViewById(R.id.circle_display);
        viewById.setVisibility(View.GONE);

        // Without a container, pagerAdapter and tabView stay unassigned, though circle_display is
        // hidden either way.
        if (outer.activity.container != null) {
            outer.activity.pagerAdapter = new ExercisePagerAdapter(outer.activity.getSupportFragmentManager());
            outer.activity.tabView = new TabPageViewLearnCircle(outer.activity, outer.activity.tabTitles, outer.activity.pagerAdapter);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 makes the tab view the container's first child, so it is drawn beneath the
            // other children.
            outer.activity.container.addView(outer.activity.tabView.getContentView(), 0, params);
            outer.activity.tabView.selectPage(0);
        }
    }
}
