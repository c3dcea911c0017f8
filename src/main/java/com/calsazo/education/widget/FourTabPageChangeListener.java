/*
 * Pager listener for TabPageViewFour that reacts only to page selection. It hides the badge on
 * page 1 or page 2 when that page is chosen, then asks the view to select the page.
 */
package com.calsazo.education.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class FourTabPageChangeListener implements OnPageChangeListener
{
  final TabPageViewFour tabPageView;

  private FourTabPageChangeListener(TabPageViewFour tabPageView)
  {
    this.tabPageView = tabPageView;
  }

  /**
   * The byte argument is unused; this constructor is the package-visible way to reach the private
   * one.
   */
  FourTabPageChangeListener(TabPageViewFour tabPageView, byte marker)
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
    if (position == 1)
      this.tabPageView.badgeOne.setVisibility(View.GONE);
    else if (position == 2)
      this.tabPageView.badgeTwo.setVisibility(View.GONE);
    this.tabPageView.selectPage(position);
  }
}
