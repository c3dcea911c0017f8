package com.viewpagerindicator;

import android.view.View;

/**
 * Posted by TabPageIndicator2 when a tab is selected: scrolls the strip so that tab sits in the middle.
 */
final class j implements Runnable {
    final TabPageIndicator2 indicator;
    final View tabView;

    j(TabPageIndicator2 indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public final void run() {
        // The tab's left edge minus half the spare width: a tab at 500, 100 wide, in a 400 wide
        // strip scrolls to 350.
        int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        // Cleared so that the next selected tab gets a new runnable posted.
        indicator.mTabSelector = null;
    }
}
