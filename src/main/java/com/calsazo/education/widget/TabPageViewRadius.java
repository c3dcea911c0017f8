/*
 * Two-tab switch logic: a click on the left or right button moves the pager to page 0 or 1 and
 * restyles both tabs. The second fragment is created from the FragmentProvider the first time the
 * right side is chosen. The buttons, indicators, pager, adapter and fragment list must all be set
 * before any click arrives.
 */
package com.calsazo.education.widget;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calsazo.education.R;
import com.calsazo.education.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

public class TabPageViewRadius extends RelativeLayout implements View.OnClickListener {
	private FragmentListPagerAdapter adapter;
	private Fragment secondFragment;
	protected FragmentProvider fragmentProvider;
	private Button leftTab;
	
	private Button rightTab;
	private View leftIndicator;
	private View rightIndicator;
	public ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_tab:
			viewPager.setCurrentItem(0);
			updateTabs(true);
			break;
		case R.id.right_tab:
			viewPager.setCurrentItem(1);
			updateTabs(false);
			break;
		}
	}
	
	private void updateTabs(boolean isLeftTab){
		if(isLeftTab){
			leftIndicator.setVisibility(View.VISIBLE);
			rightIndicator.setVisibility(View.INVISIBLE);
			leftTab.setTextColor(getResources().getColor(R.color.text_color_yellow));
			rightTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}else{
			// Creates the right fragment once, appends it to the adapter's list, refreshes the
			// adapter, then selects page 1, which the earlier setCurrentItem could not reach.
			if(secondFragment == null && fragmentProvider != null){
				secondFragment = fragmentProvider.createFragment(false);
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

	protected TabPageViewRadius() {
		super(null);
	}
}
