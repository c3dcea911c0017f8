/*
 * Three-tab pager whose first title container is always hidden, so only the textbook and knowledge
 * tabs show; the knowledge tab is also hidden when fewer than three titles are given. Clicks go
 * through selectPage, which notifies an optional listener through onTabItemIndicating before
 * moving the pager. Swipes update the indicators and currentIndex through the page listener. A
 * per-page flag array, all true at the start, is read and written for the current page through
 * isCurrentSelected and setCurrentSelected.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;

/**
 * 学习圈page使用的tab滑页视图
 * 
 */
public class TabPageViewLearnCircle extends RelativeLayout implements
		View.OnClickListener {

	private View rootView;
	private LinearLayout tabContainer;

	public ViewPager viewPager;
	private TextView[] tabTitles;
	private View[] indicators;

	private PagerAdapter pagerAdapter;
	private boolean[] selected;
	/**
	 * Changes only in the page listener, so it follows the page the pager reports.
	 */
	int currentIndex = 0;// 标识当前页
	private ILoaderListener<Integer> pageListener;

	/**
	 * 页签切换的回调，T 为页签位置
	 */
	public interface ILoaderListener<T> {
		void onTabItemIndicating(T position);

		void onTabItemRefresh(T position);

		void onTabItemIndicated(T data);
	}

	private TabPageViewLearnCircle(Context ctx) {
		super(ctx);
	}

	public TabPageViewLearnCircle(Context ctx, String[] tabTitle,
			PagerAdapter pAdapter,
			ILoaderListener<Integer>... listener) {
		this(ctx);
		// Inflated with no parent and never added here; callers take it from getContentView.
		rootView = View
				.inflate(ctx, R.layout.three_tab_pageview_layout, null);
		rootView.findViewById(R.id.teacher_title).setVisibility(View.GONE);
		tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
		indicators = new View[3];
		selected = new boolean[3];
		// Every page's flag starts as true.
		for (int i = 0; i < 3; i++) {
			selected[i] = true;
		}
		RelativeLayout knowledgeTitle = (RelativeLayout) rootView
				.findViewById(R.id.knowledge_title);
		indicators[0] = rootView.findViewById(R.id.teacher_indicator);
		indicators[1] = rootView.findViewById(R.id.training_manual_indicator);
		indicators[2] = rootView.findViewById(R.id.knowledge_indicator);
		tabTitles = new TextView[3];
		tabTitles[0] = (TextView) rootView.findViewById(R.id.teacher_tab);
		tabTitles[1] = (TextView) rootView.findViewById(R.id.textbook_tab);
		tabTitles[2] = (TextView) rootView.findViewById(R.id.knowledge_tab);
		if (tabTitle.length < 3) {
			knowledgeTitle.setVisibility(View.GONE);
		}

		for (int i = 0; i < tabTitle.length; i++) {
			tabTitles[i].setText(tabTitle[i]);
			tabTitles[i].setOnClickListener(this);
		}

		pagerAdapter = pAdapter;
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpagers);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new LearnCircleTabPageChangeListener());
		viewPager.setOffscreenPageLimit(3);

		// Only the first varargs listener is kept; passing none leaves pageListener null.
		if (listener.length > 0) {
			pageListener = listener[0];
		}
	}

	public final View getContentView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int target = -1;
		switch (id) {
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
		// Returns when there is no adapter or the position is past the last page; with two pages,
		// position 2 returns.
		if (pagerAdapter == null || pagerAdapter.getCount() <= position) {
			return;
		}
		// The listener is told before the pager moves.
		if (pageListener != null) {
			pageListener.onTabItemIndicating(position);
		}
		viewPager.setCurrentItem(position);
		updateIndicators(position);
	}

	public final void updateIndicators(int index) {
		for (int i = 0; i < 3; i++) {
			if (index == i) {
				indicators[i].setVisibility(View.VISIBLE);
			} else {
				indicators[i].setVisibility(View.GONE);
			}
		}
	}

	class LearnCircleTabPageChangeListener extends
			ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			if (position >= 0 && position < 3) {
				updateIndicators(position);
				currentIndex = position;
			}
		}
	}

	/**
	 * Both accessors act on the flag of whichever page the page listener last recorded.
	 */
	public final boolean isCurrentSelected() {
		return selected[currentIndex];
	}

	public final void setCurrentSelected(boolean state) {
		selected[currentIndex] = state;
	}

}
