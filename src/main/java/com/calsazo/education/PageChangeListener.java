/*
 * Tracks the answer pager on the question detail screen. On each page change it tells the old
 * fragment it was left, enables swipe-back only on page 0, updates currentFragment and may resync
 * that fragment's scroll. Scroll progress between pages is kept in pageOffset.
 */
package com.calsazo.education;

import android.support.v4.view.ViewPager;

import com.calsazo.education.fragment.AnswerFragment;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionDetailActivity owner;

    PageChangeListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onPageSelected(int sel) {
        ((AnswerFragment) this.owner.pagerAdapter.getItem(this.owner.currentPage)).onPageLeft();
        this.owner.currentPage = sel;
        if (this.owner.currentPage == 0) {
            this.owner.swipeBackLayout.setSwipeEnabled(true);
        } else {
            this.owner.swipeBackLayout.setSwipeEnabled(false);
        }

        this.owner.currentFragment = ((AnswerFragment) this.owner.pagerAdapter.getItem(sel));
        int scrollY = this.owner.belowPicRl.getScrollY();
        // Syncs only when scrollY lies in [-offset - headerHeight, -offset / 2). For example, an
        // offset of 400 and a header of 100 give the range [-500, -200).
        if (scrollY >= (-this.owner.belowPicScrollOffset) - this.owner.headerHeight && scrollY < (-this.owner.belowPicScrollOffset) / 2) {
            this.owner.currentFragment.syncScroll();
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        this.owner.pageOffset = positionOffset;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
