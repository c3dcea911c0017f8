/*
 * Pager listener for TabPageViewLearnCircle that ignores scrolling. On selection it selects the
 * matching tab and records the position in the view's currentIndex.
 */
package com.calsazo.education.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class LearnCircleTabPageChangeListener implements OnPageChangeListener
{
  final TabPageViewLearnCircle tabPageView;

  private LearnCircleTabPageChangeListener(TabPageViewLearnCircle tabPageView)
  {
    this.tabPageView = tabPageView;
  }

  /**
   * The byte argument is unused; this constructor is the package-visible way to reach the private
   * one.
   */
  LearnCircleTabPageChangeListener(TabPageViewLearnCircle tabPageView, byte marker)
  {
    this(tabPageView);
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    // selectPage runs before currentIndex changes, so while it runs currentIndex still holds the
    // previously selected page.
    this.tabPageView.selectPage(position);
    this.tabPageView.currentIndex = position;
  }
}
