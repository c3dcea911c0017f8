/*
 * Builds the study-circle home screen. onCreate inflates the layout, inserts a three-tab pager as
 * the first child, sets the title and defers further setup to a LearnCircleInitRunnable posted on
 * the decor view. The right title button opens a popup menu whose three rows launch the teacher
 * search, friend search and nearby-people screens. onActivityResult serves sharing: while an
 * upload flag is set it passes results to ShareManager. For request code 90 it turns a picked
 * contact into an SMS prefilled with the share title prefix plus body.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.FindFriendActivity;
import com.calsazo.education.NearbyPeopleActivity;
import com.calsazo.education.R;
import com.calsazo.education.RecommendTeacherActivity;
import com.calsazo.education.adapter.FrameFragmentPagerAdapter;
import com.calsazo.education.fragment.LearnCircleDynamicFragment;
import com.calsazo.education.fragment.LearnCircleRecommemndFragment;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.ShareManager;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.education.widget.TabPageViewLearnCircle;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 学习圈主页
 * 
 */
public class LearnCircleActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

	public static final String className = LearnCircleActivity.class.getName();
    public static int defaultTab = 2;
    LearnCircleRecommemndFragment recommendFragment;
    LearnCircleDynamicFragment myTeacherFragment;
    LearnCircleDynamicFragment friendFragment;
    private TabPageViewLearnCircle tabPageView;
    /**
     * The order here fixes tab positions: 0 is recommended, 1 is my teachers, 2 is friends.
     */
    private String[] tabTitles = { "推荐", "我的老师", "好友" };
    FrameFragmentPagerAdapter pagerAdapter;
    ArrayList<FrameFragment> fragments;
    
    public ViewGroup rootView;
    public LinearLayout tabContainer;
    private MenuPopupWindow popupMenu = null;

    public String shareBody;
    public String shareTitlePrefix;
    private ShareManager shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) View.inflate(this, R.layout.activity_learn_circle_new, null);
        // Init Wrapper Layout for Tabs + Fragments
        fragments = new ArrayList<>();
        // The adapter receives the fragments list while it is still empty.
        pagerAdapter = new FrameFragmentPagerAdapter(getSupportFragmentManager(), this, fragments);
        tabPageView = new TabPageViewLearnCircle(this, tabTitles, pagerAdapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 makes the tab pager the first child of rootView, so children already in the
        // layout are drawn above it.
        rootView.addView(tabPageView.getContentView(), 0, params);

        setContentView(rootView);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
        // mTitleTv comes from BaseFragmentActivity and is only touched after setContentView.
        mTitleTv.setText("学习圈");
        // Marks indicator 0 as the initial selection.
        tabPageView.updateIndicators(0);

        getWindow().getDecorView().post(new LearnCircleInitRunnable(this));
    }

    public static void start(Context context) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, LearnCircleActivity.class);
        activity.startActivity(intent);
    }
    
    @Override
    public int rightBtnRes() {
        return R.drawable.add_friend_btn_selector;
    }
    
    @Override
    public void onRightClicked() {
        ArrayList<String> texts = new ArrayList<>();
        texts.add("找名师");
        texts.add("找好友");
        texts.add("附近的人");
        ArrayList<Integer> redDotIndexs = new ArrayList<>();
        // The returned window is kept so onItemClick can dismiss it; no red-dot indexes are
        // passed.
        popupMenu = MenuPopupWindow.show(this, this, texts, redDotIndexs, 0, mRightBtn, R.drawable.popup_but_bg, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The static upload flag routes this result to ShareManager with the combined share text
        // and is then cleared, so a later result is not forwarded unless the flag is set again.
        if (AppConstants.isUploading) {
            String shareContent = shareTitlePrefix + shareBody;
            shareHelper = ShareManager.getInstance((Context) this);
            shareHelper.handleActivityResult(requestCode, resultCode, data, shareContent);
            AppConstants.isUploading = false;
        }

        // Request code 90 is the SMS share, whose result carries a picked contact URI.
        if (requestCode == 90) { // 短信
            boolean isContact = false;
            String phoneNumber = null;
            String shareContent = shareTitlePrefix + shareBody;
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String hasPhoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER counts only when it equals "1" ignoring case; any other
                    // value leaves isContact false and no phone lookup is made.
                    isContact = Boolean.parseBoolean(hasPhoneNum.equalsIgnoreCase("1") ? "true" : "false");
                    if (isContact) {
                        String identify = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Phone rows are matched to the picked contact by its _ID through the
                        // contact_id selection argument.
                        Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                "contact_id = ?", new String[] { identify }, null);
                        // Each row overwrites phoneNumber, so a contact with three numbers ends
                        // with the last row the query returns.
                        while (phone.moveToNext()) {
                            phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }

                        phone.close();
                    }
                }
            }

            // No SMS is started when the pick was cancelled, the contact had no number, or the
            // cursor had no first row.
            if (phoneNumber != null) {
                try {
                    Intent smsIntent = new Intent();
                    smsIntent.setData(Uri.parse("smsto:" + phoneNumber));
                    smsIntent.putExtra("sms_body", shareContent);
                    startActivity(smsIntent);
                } catch (Exception e) {
                    UiUtils.showToast((Context) this, "分享失败，请检查权限设置");
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the views and adapter references the activity held.
        rootView.removeAllViewsInLayout();
        rootView = null;
        pagerAdapter = null;
        tabPageView = null;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed and forgotten before navigating, so a later tap starts from a fresh
        // menu.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        // Positions follow the order of texts in onRightClicked: 0 is find teachers, 1 is find
        // friends, 2 is nearby people.
        switch (position) {
            case 0:
                RecommendTeacherActivity.start(this);
                break;
            case 1:
                FindFriendActivity.start(this);
                break;
            case 2:
                NearbyPeopleActivity.start(this);
                break;

            default:
                break;
        }
    }
}
