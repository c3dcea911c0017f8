/*
 * Builds a two-tab pager from an inflated layout holding two buttons, their indicators and a
 * ViewPager whose fragments come from a FragmentProvider. Only the first fragment is created at
 * construction; the second is created, appended and shown the first time the right tab is chosen,
 * by a click or a swipe. Clicks and page changes both go through updateTabs, which swaps the
 * indicators and the yellow and gray text colours. The inflated root is never added to this view,
 * so callers place it through getContentView.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsazo.education.R;
import com.calsazo.education.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

public class TabPageView extends RelativeLayout implements View.OnClickListener{
	protected FragmentProvider fragmentProvider;
	private View rootView;
	public ViewPager viewPager;
	private Button leftTab;
	private Button rightTab;
	private View leftIndicator;
	private View rightIndicator;
	public View tabContainer;
	private FragmentActivity activity;
	FragmentListPagerAdapter adapter;
	public ImageView indicatorImage;
	private Fragment firstFragment;
	Fragment secondFragment;
	ArrayList<Fragment> fragments;
	
	private TabPageView(Context ctx) {
		super(ctx);
	}

	private TabPageView(Context ctx , FragmentProvider fragmentProvider) {
		this(ctx);
		// The context must be a FragmentActivity, since its support fragment manager backs the
		// adapter.
		activity = (FragmentActivity) ctx;
		this.fragmentProvider = fragmentProvider;
		rootView = View.inflate(ctx, R.layout.tab_pageview_layout, null);
		leftTab = (Button) rootView.findViewById(R.id.left_tab);
		rightTab = (Button) rootView.findViewById(R.id.right_tab);
		leftIndicator = rootView.findViewById(R.id.left_indicator);
		rightIndicator = rootView.findViewById(R.id.right_indicator);
		tabContainer = rootView.findViewById(R.id.tab_top_container);
		
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		
		// With a null provider the pager is never looked up; with a null first fragment, no
		// adapter or page listener is set.
		if(this.fragmentProvider != null){
			viewPager = (ViewPager) rootView.findViewById(R.id.tab_viewpager);
			fragments = new ArrayList<Fragment>();
			firstFragment = this.fragmentProvider.createFragment(true);
			if(firstFragment != null){
				fragments.add(firstFragment);
				FragmentManager fm = activity.getSupportFragmentManager();
			    adapter = new FragmentListPagerAdapter(fm, fragments);
			    viewPager.setAdapter(adapter);
			    viewPager.setCurrentItem(0);
			    viewPager.setOnPageChangeListener(new TabPageChangeListener());
			}
		}
	}
	
	public TabPageView(Context ctx, String tab1, String tab2 , FragmentProvider fragmentProvider) {
        this(ctx , fragmentProvider);
		leftTab.setText(tab1);
		rightTab.setText(tab2);
	}

	public final View getContentView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_tab:
			// On the first right-tab click, page 1 does not exist yet, so the pager stays on page
			// 0. updateTabs then adds the fragment and moves to page 1.
			viewPager.setCurrentItem(0);
			updateTabs(true);
			break;
		case R.id.right_tab:
			viewPager.setCurrentItem(1);
			updateTabs(false);
			break;
		}
	}
	
	final void updateTabs(boolean isLeftTab){
		if(isLeftTab){
			leftIndicator.setVisibility(View.VISIBLE);
			rightIndicator.setVisibility(View.INVISIBLE);
			leftTab.setTextColor(getResources().getColor(R.color.text_color_yellow));
			rightTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}else{
			// Creates the right fragment once, appends it to the adapter's list, refreshes the
			// adapter, and only then selects page 1.
			if(secondFragment == null && this.fragmentProvider != null){
				secondFragment = this.fragmentProvider.createFragment(false);
				fragments.add(secondFragment);
				adapter.notifyDataSetChanged();
				viewPager.setCurrentItem(1);
			}
			leftIndicator.setVisibility(View.INVISIBLE);
			rightIndicator.setVisibility(View.VISIBLE);
			leftTab.setTextColor(getResources().getColor(R.color.text_color_gray));
			rightTab.setTextColor(getResources().getColor(R.color.text_color_yellow));
		}
	}
	/**
	 * Goes through performClick so that programmatic selection follows the same path as a touch.
	 */
	public final void selectTab(boolean isLeft){
		if(isLeft){
			leftTab.performClick();
		}else{
			rightTab.performClick();
		}
	}
	
	/**
	 * Keeps the tab styling in step with swipes; positions other than 0 and 1 are ignored.
	 */
	class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                updateTabs(true);
            } else if (position == 1) {
                updateTabs(false);
            }
        }
    }
}
