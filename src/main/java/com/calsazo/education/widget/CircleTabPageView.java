/*
 * Builds a three-tab pager from the circleview layout. The public constructor inflates that layout
 * into rootView, sets up to three tab titles as click targets, and attaches a CirclePagerAdapter
 * to the ViewPager. getContentView hands the inflated layout to the caller. Clicking a title maps
 * its id to an index, and selectTab moves the pager there and shows only that tab's indicator.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.CirclePagerAdapter;

public class CircleTabPageView extends RelativeLayout implements View.OnClickListener {

    public ViewPager viewPager;

    private CirclePagerAdapter pagerAdapter;
    private View[] tabIndicators;
    private TextView[] tabTitles;
    private FragmentActivity activity;
    private View rootView;

    public CircleTabPageView(Context context, String[] titles) {
        this(context);

        // The context must be a FragmentActivity, whose support fragment manager backs the pager
        // adapter.
        activity = (FragmentActivity) context;
        rootView = View.inflate(context, R.layout.circleview, null);
        tabIndicators = new View[3];
        tabIndicators[0] = rootView.findViewById(R.id.circle_tab1_indicator);
        tabIndicators[1] = rootView.findViewById(R.id.circle_tab2_indicator);
        tabIndicators[2] = rootView.findViewById(R.id.circle_tab3_indicator);
        tabTitles = new TextView[3];
        tabTitles[0] = (TextView) rootView.findViewById(R.id.circle_tab1);
        tabTitles[1] = (TextView) rootView.findViewById(R.id.circle_tab2);
        tabTitles[2] = (TextView) rootView.findViewById(R.id.circle_tab3);
        // Titles fill the tabs in order; more than three titles overrun the three-slot arrays.
        for (int i = 0; i < titles.length; i++) {
            tabTitles[i].setText(titles[i]);
            tabTitles[i].setOnClickListener(this);
        }
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        pagerAdapter = new CirclePagerAdapter(activity.getSupportFragmentManager(), activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new CirclePageChangeListener(this, (byte) 0));
        // A limit of 3 keeps up to three pages on each side of the current one alive instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(3);
    }

    private CircleTabPageView(Context context) {
        super(context);
    }

    public final View getContentView() {
        return rootView;
    }

    public final void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
        // Indicator visibility follows the index alone, so -1 or any index past the last hides
        // every indicator.
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabIndex == i) {
                tabIndicators[i].setVisibility(View.VISIBLE);
            } else {
                tabIndicators[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int tabIndex = -1;
        switch (v.getId()) {
            case R.id.circle_tab1:
                tabIndex = 0;
                break;
            case R.id.circle_tab2:
                tabIndex = 1;
                break;
            case R.id.circle_tab3:
                tabIndex = 2;
                break;
            default:
                break;
        }
        // An unrecognised id leaves the index at -1, which hides all indicators.
        selectTab(tabIndex);
    }
}
