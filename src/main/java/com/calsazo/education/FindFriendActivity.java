/*
 * Hosts a four-tab friends screen built from FriendPagerAdapter and TabPageViewFour, inserted into
 * the inflated root layout. Two counts from the launching intent are passed to the tab view. The
 * title bar's right action opens a LocationDialog: it is created on first use and asked to start
 * locating again on later taps, and a fast-click check drops rapid repeats.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.FriendPagerAdapter;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.LocationDialog;
import com.calsazo.education.widget.TabPageViewFour;
import com.umeng.analytics.MobclickAgent;

public class FindFriendActivity extends BaseFragmentActivity {
    private String[] tabTitles = {"好友", "谁想加你", "谁加人气", "通讯录"};
    private FriendPagerAdapter pagerAdapter;
    private TabPageViewFour tabPager;
    private ViewGroup rootView;
    private int addNum;
    private int praiseNum;
    LocationDialog locationDialog;


    /**
     * The context must be an Activity because it is cast before starting. No extras are set here,
     * so addNum and praiseNum read as -1.
     */
    public static void start(Context context) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, FindFriendActivity.class);
        activity.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default when the launching intent lacks the counts.
        addNum = getIntent().getIntExtra("addNum", -1);
        praiseNum = getIntent().getIntExtra("praiseNum", -1);
        rootView = (ViewGroup) View.inflate(this, R.layout.activity_my_friend, null);
        pagerAdapter = new FriendPagerAdapter(getSupportFragmentManager(), this);
        tabPager = new TabPageViewFour(this, tabTitles, pagerAdapter, addNum, praiseNum);
        // -1 for width and height is MATCH_PARENT. Index 0 puts the pager first among the root's
        // children, so it is drawn beneath the others.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(-1, -1);
        rootView.addView(tabPager.getContentView(), 0, pagerParams);
        tabPager.selectPage(0);
        setContentView(rootView);
        mTitleTv.setText("我的好友");
    }

    public void onRightClicked() {
        if (!CommonUtils.isFastClick()) {
            // The first tap only builds the dialog with FindFriendCallback. Later taps reuse it
            // and call startLocating, and the dialog is then shown if it is hidden.
            if (locationDialog == null) {
                locationDialog = new LocationDialog(this, "正在定位", "我知道了", "刷新位置", new FindFriendCallback(this));
                locationDialog.setCanceledOnTouchOutside(true);
            } else {
                locationDialog.startLocating();
            }

            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        }
    }

    /**
     * References are cleared so the destroyed activity no longer holds the views, adapter or
     * dialog.
     */
    protected void onDestroy() {
        super.onDestroy();
        rootView = null;
        pagerAdapter = null;
        tabPager = null;
        if (locationDialog != null)
            locationDialog = null;
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
