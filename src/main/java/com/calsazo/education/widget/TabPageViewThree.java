/*
 * Three-tab selector: each tab click moves the pager to page 0, 1 or 2 and recolours every title,
 * yellow for the chosen tab and gray for the rest. Clicks on views with other ids do nothing.
 */
package com.calsazo.education.widget;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;

public class TabPageViewThree extends RelativeLayout implements View.OnClickListener {
	public ViewPager viewPager;
	private TextView[] tabTitles;
	private FragmentActivity activity;

	private void selectPage(int index) {
		viewPager.setCurrentItem(index);
        // The loop follows the array's length, not a fixed three.
        for(int i = 0; i < tabTitles.length; i++){
            if(index == i){
                tabTitles[i].setTextColor(activity.getResources().getColor(R.color.teacher_tab_yellow));
            }else{
                tabTitles[i].setTextColor(activity.getResources().getColor(R.color.tab_text_gray));
            }
        }
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.first_tab:
            selectPage(0);
			break;
		case R.id.train_yourself_tab:
            selectPage(1);
			break;
		case R.id.homework_tab:
            selectPage(2);
			break;
		}
	}

	protected TabPageViewThree() {
		super(null);
	}

}
