/*
 * Four-tab pager view built from an inflated layout, with a caller-supplied
 * FragmentStatePagerAdapter and two numeric badges. Title index i drives page i. Clicks go through
 * selectPage, which checks the index against the adapter's count before moving the pager and
 * showing the one matching indicator. Swipes reach updateIndicators through the page listener, so
 * the indicators follow either input. The inflated root is not added to this view and is handed
 * out by getContentView.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;

public class TabPageViewFour extends RelativeLayout implements View.OnClickListener {
	private View rootView;
	private LinearLayout tabContainer;
	public ViewPager viewPager;
	private TextView[] tabTitles;
	private View[] indicators;
	private FragmentStatePagerAdapter pagerAdapter;
	private FragmentActivity activity;
	TextView badgeOne, badgeTwo;

	private TabPageViewFour(Context ctx) {
		super(ctx);
	}

	public TabPageViewFour(Context ctx, String[] tabTitle, FragmentStatePagerAdapter fragmentPagerAdapter, int badgeOneNum, int badgeTwoNum) {
		this(ctx);
		// The context must be a FragmentActivity for this cast to succeed.
		activity = (FragmentActivity) ctx;
		rootView = View.inflate(ctx, R.layout.four_tab_pageview_layout, null);
		tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
        badgeOne = (TextView) rootView.findViewById(R.id.badge_one);
        badgeTwo = (TextView) rootView.findViewById(R.id.badge_two);

		indicators = new View[4];
		// The parent of the fourth title is the container that is hidden when fewer than four
		// titles are given.
		View archivesTitle = (View) rootView.findViewById(R.id.archives_tab).getParent();
		indicators[0] = rootView.findViewById(R.id.teacher_indicator);
		indicators[1] = rootView.findViewById(R.id.training_manual_indicator);
		indicators[2] = rootView.findViewById(R.id.knowledge_indicator);
		indicators[3] = rootView.findViewById(R.id.archives_indicator);
		tabTitles = new TextView[4];
		tabTitles[0] = (TextView) rootView.findViewById(R.id.teacher_tab);
		tabTitles[1] = (TextView) rootView.findViewById(R.id.textbook_tab);
		tabTitles[2] = (TextView) rootView.findViewById(R.id.knowledge_tab);
		tabTitles[3] = (TextView)rootView.findViewById(R.id.archives_tab);
		// With fewer than four titles the fourth tab, which gets no title, is hidden; the other
		// views are kept.
		if(tabTitle.length < 4) {
		    archivesTitle.setVisibility(View.GONE);
		}

		// tabTitle may hold at most four entries, since there are four title slots; only titles
		// that receive text get a click listener.
		for (int i = 0; i < tabTitle.length; i++) {
			tabTitles[i].setText(tabTitle[i]);
			tabTitles[i].setOnClickListener(this);
		}

        // 初始化角标数量
        if (badgeOneNum > 0) {
            // Runs only for a positive count; zero or a negative count leaves the badge GONE.
            badgeOne.setVisibility(View.VISIBLE);
            badgeOne.setText(String.valueOf(badgeOneNum));
        } else {
            badgeOne.setVisibility(View.GONE);
        }
        if (badgeTwoNum > 0) {
            badgeTwo.setVisibility(View.VISIBLE);
            badgeTwo.setText(String.valueOf(badgeTwoNum));
        } else {
            badgeTwo.setVisibility(View.GONE);
        }

		pagerAdapter = fragmentPagerAdapter;
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpagers);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new FourTabPageChangeListener());
		// A limit of 4 keeps all four pages alive once they have been created, whatever the
		// current page.
		viewPager.setOffscreenPageLimit(4);
	}

	public final View getContentView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Stays -1 for any unlisted id, which selectPage rejects.
		int target = -1;
		switch (id) {
		case R.id.archives_tab:
			target = 3;
			break;
		case R.id.teacher_tab:
			target = 0;
			break;
		case R.id.textbook_tab:
			target = 1;
			break;
		case R.id.knowledge_tab:
			target = 2;
			break;
		}
		selectPage(target);
	}

	public final void selectPage(int position) {
		// Rejects negative positions, a missing adapter and positions past the last page; with a
		// three-page adapter, the archives tab (3) does nothing.
		if (position < 0 || pagerAdapter == null || pagerAdapter.getCount() <= position) {
			return;
		}
		viewPager.setCurrentItem(position);
		updateIndicators(position);
	}

	public final void updateIndicators(int index){
		// Any index outside 0 to 3 hides all four indicators.
		for (int i = 0; i < 4; i++) {
			if (index == i) {
				indicators[i].setVisibility(View.VISIBLE);
			} else {
				indicators[i].setVisibility(View.GONE);
			}
		}
	}

	class FourTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			if(position >= 0 && position < 4){
				updateIndicators(position);
			}
		}
	}
}
