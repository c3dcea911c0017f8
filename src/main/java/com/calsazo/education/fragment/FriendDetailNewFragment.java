/*
 * Shows a user's profile page inside FriendDetailNewActivity, taking the user id and starting tab
 * from that activity. createContentView binds the header, the draggable panel and a three-tab
 * pager, then initViews requests the profile. onSuccess branches on the response model: it fills
 * the header, reflects a completed support, or closes the page after the friend is removed. The
 * support icon and the remove entry in the more menu send requests through one FriendApiClient,
 * created on first use, whose results come back to onSuccess. EventBus delivers ToggleState to
 * switch tab and panel together, and a removal posts FriendRemovedEvent.
 */
package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.CircleFragment;
import com.calsazo.education.R;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.adapter.FriendPagerAdapter2;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.event.FriendRemovedEvent;
import com.calsazo.education.event.ToggleState;
import com.calsazo.education.model.FriendDetailModel;
import com.calsazo.education.model.RemoveFriendRelationModel;
import com.calsazo.education.model.SupportAction;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.ImageOptionsHelper;
import com.calsazo.education.widget.ConfirmDialog2;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.education.widget.TabPageViewLearnCircle;
import com.calsazo.network.NetworkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;

public class FriendDetailNewFragment extends FrameFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApiListener {
    DragTopLayout dragLayout;
    private ImageView coverImage;
    private ImageView avatarView;
    private TextView nameText;
    private TextView titleText;
    private ImageView genderIcon;
    private TextView schoolText;
    private TextView friendCountText;
    private ImageView supportIcon;
    private ImageButton backButton;
    private ImageButton moreButton;
    private ImageButton shareButton;
    /**
     * Support flag from the profile as the text "true" or "false"; only "true" lets a click on the
     * support icon send a request.
     */
    private String canSupport;
    /**
     * Counters parsed from the profile. After a successful support, supportsCount plus one is
     * shown without changing this field.
     */
    private int supportsCount;
    private int friendsCount;
    private String[] tabTitles = {"动态", "学习", "逛逛"};
    ArrayList<FrameFragment> fragments;
    private FriendApiClient apiClient;
    FriendPagerAdapter2 pagerAdapter;
    TabPageViewLearnCircle tabPageView;
    LearnCircleDynamicFragment dynamicFragment;
    FriendLearnFragment learnFragment;
    CircleFragment circleFragment;
    private FriendDetailModel detailModel;
    FriendDetailNewActivity activity;
    private RelativeLayout networkErrorLayout;
    private TextView networkErrorText;
    String friendId;
    public RelativeLayout topBar;
    public LinearLayout tabContainer;
    /**
     * Tab index read from the activity and selected in a posted task once the tab view exists.
     */
    private int initialTab;
    /**
     * Non-null while the menu is open. The dismiss listener resets it, so the next click builds a
     * new menu.
     */
    MenuPopupWindow popupMenu = null;
    /**
     * Title shown while the panel is closed; onSuccess replaces it with the user's login name.
     */
    private String pageTitle = "好友主页";

    @Override
    protected final View createContentView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.activity_friend_new, null);
        // getActivity() must be a FriendDetailNewActivity, or the cast throws. friendId and
        // tabType are read from it before anything uses them.
        activity = (FriendDetailNewActivity) getActivity();
        friendId = activity.friendId;
        initialTab = activity.tabType;
        EventBus.getDefault().register(this);
        topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        topBar.setBackgroundResource(R.drawable.top_bar_shadow_bg);
        titleText = (TextView) view.findViewById(R.id.title_text);
        networkErrorLayout = (RelativeLayout) view.findViewById(R.id.network_error_layout);
        networkErrorText = (TextView) view.findViewById(R.id.content_text);

        coverImage = (ImageView) view.findViewById(R.id.iv_collapse_cover_small);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        nameText = (TextView) view.findViewById(R.id.name_text);
        genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
        schoolText = (TextView) view.findViewById(R.id.school_text);
        friendCountText = (TextView) view.findViewById(R.id.friend_count_text);
        supportIcon = (ImageView) view.findViewById(R.id.support_icon);
        backButton = (ImageButton) view.findViewById(R.id.btnMinMyUI);
        shareButton = (ImageButton) view.findViewById(R.id.btn_maximum);
        moreButton = (ImageButton) view.findViewById(R.id.more_button);
        backButton.setOnClickListener(this);
        supportIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        shareButton.setVisibility(View.GONE);
        // The more menu, and with it the remove option, is hidden when the page shows the current
        // user.
        if (CommonUtils.isCurrentUser(friendId, activity)) {
            moreButton.setVisibility(View.GONE);
        }

        dragLayout = (DragTopLayout) view.findViewById(R.id.drag_layout);

        // Opening the panel switches the top bar to the shadow style with no title; closing it
        // shows the title and the blue buttons.
        dragLayout.a(new DragTopLayout.PanelListener() {
            @Override
            public void onSliding(float speed) {
            }

            @Override
            public void onOpened() {
                updateTopBar(false);
            }

            @Override
            public void onClosed() {
                updateTopBar(true);
            }

            @Override
            public void onTap() {
            }

            @Override
            public void onPinned(int dependView, int scrollView) {

            }
        });
        fragments = new ArrayList<>();
        pagerAdapter = new FriendPagerAdapter2(activity.getSupportFragmentManager(), activity, fragments);
        tabPageView = new TabPageViewLearnCircle(activity, tabTitles, pagerAdapter, new TabPageViewLearnCircle.ILoaderListener<Integer>() {
            @Override
            public void onTabItemIndicating(Integer position) {
            }

            @Override
            public void onTabItemRefresh(Integer position) {
            }

            @Override
            public void onTabItemIndicated(Integer data) {
            }
        });
        //初始化ViewPage导航条
        tabPageView.updateIndicators(0);
        tabContainer = (LinearLayout) view.findViewById(R.id.detail_tab_page_container);
        tabContainer.addView(tabPageView.getContentView());

        // Tab selection is posted through the activity's handler, so it runs after view creation
        // rather than during it.
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                tabPageView.selectPage(initialTab);
            }
        });

        // Without a network, the panel is hidden, the error text is shown, the top bar takes the
        // closed-panel look and the more button is removed.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            dragLayout.setVisibility(View.GONE);
            updateTopBar(true);
            networkErrorText.setText("网络不给力，请稍后重试");
            moreButton.setVisibility(View.GONE);
        } else {
            networkErrorLayout.setVisibility(View.GONE);
            dragLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * true gives a transparent bar, a visible title and blue buttons; false restores the shadow
     * bar and hides the title.
     */
    private void updateTopBar(boolean isDetailVisible) {
        if (isDetailVisible) {
            topBar.setBackgroundResource(R.color.transparent);
            titleText.setText(pageTitle);
            titleText.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.backbtn_blue_selector);
            moreButton.setBackgroundResource(R.drawable.more_buttonblue_selector);
        } else {
            topBar.setBackgroundResource(R.drawable.top_bar_shadow_bg);
            titleText.setVisibility(View.GONE);
            backButton.setBackgroundResource(R.drawable.backbtn_selector);
            moreButton.setBackgroundResource(R.drawable.more_button_selector);
        }
    }

    @Override
    protected final void initViews() {
        // Fetches the profile for the user shown on this page; the answer is handled in onSuccess.
        String showId = friendId;
        if (null == apiClient) {
            apiClient = new FriendApiClient(getActivity(), 0);
            apiClient.setListener(this);
        }
        apiClient.loadFriendDetail(showId);

    }

    @Override
    public final void loadData() {

    }

    /**
     * ToggleState.checked selects the tab and is also passed to the drag layout, so both change
     * from one event.
     */
    public void onEventMainThread(ToggleState event) {
        tabPageView.setCurrentSelected(event.checked);
        dragLayout.a(event.checked);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in createContentView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSuccess(Object data) {
        if (data instanceof FriendDetailModel) {
            detailModel = (FriendDetailModel) data;
            if (null != detailModel && null != detailModel.result) {
                // The header is filled only when counts, user info and support data are all
                // present; otherwise the earlier texts stay.
                if (null != detailModel.result.user_count && null != detailModel.result.user_info && null != detailModel.result.support) {
                    pageTitle = detailModel.result.user_info.loginname;
                    nameText.setText(pageTitle);
                    String school = detailModel.result.user_info.edu_school;
                    String grade = detailModel.result.user_info.edu_grade;
                    canSupport = detailModel.result.support.can_support;
                    // The counts arrive as strings; parseInt throws NumberFormatException for null
                    // or non-numeric text.
                    supportsCount = Integer.parseInt(detailModel.result.user_count.supports_count);
                    friendsCount = Integer.parseInt(detailModel.result.user_count.friends_count);
                    // A missing school or grade falls back to placeholder text. For example, an
                    // empty grade shows the school followed by the unknown-grade text.
                    if (CharSequenceUtils.isEmpty(school)) {
                        school = "未知学校";
                    }
                    if (CharSequenceUtils.isEmpty(grade)) {
                        grade = "未知年级";
                    }
                    schoolText.setText(school + " " + grade);
                    String gender = detailModel.result.user_info.gender;
                    // Gender "1" and "2" pick the male or female icon and default avatar; any
                    // other value hides the gender icon.
                    if ("1".equals(gender)) {
                        genderIcon.setBackgroundResource(R.drawable.male_icon);
                        avatarView.setBackgroundResource(R.drawable.default_male_avatar);
                    } else if ("2".equals(gender)) {
                        genderIcon.setBackgroundResource(R.drawable.female_icon);
                        avatarView.setBackgroundResource(R.drawable.default_female_avatar);
                    } else {
                        genderIcon.setVisibility(View.GONE);
                        avatarView.setBackgroundResource(R.drawable.default_avatar);
                    }
                    // With a "true" flag, the current user's own page gets a different icon than
                    // someone else's page. "false" uses the same icon that is shown after a
                    // successful support.
                    if ("true".equals(canSupport)) {
                        if (CommonUtils.isCurrentUser(friendId, getActivity())) {
                            supportIcon.setBackgroundResource(R.drawable.support_me_not);
                        } else {
                            supportIcon.setBackgroundResource(R.drawable.can_support_me);
                        }
                    } else if ("false".equals(canSupport)) {
                        supportIcon.setBackgroundResource(R.drawable.execute_support);
                    }
                    // The remote avatar is loaded into the avatar view with display options chosen
                    // by gender.
                    ImageLoader.getInstance().displayImage(detailModel.result.user_info.profile_image_url, avatarView, ImageOptionsHelper.getImageOptions(gender), null);
                }
            }
            // Runs even when the full header check failed, as long as counts exist. supportsCount
            // is then whatever an earlier response left, or 0.
            if (null != detailModel && null != detailModel.result && null != detailModel.result.user_count) {
                friendCountText.setText(activity.getString(R.string.friend_count_text, detailModel.result.user_count.friends_count, supportsCount));
            }
            // The activity keeps the model, even when its result is null.
            activity.friendDetail = detailModel;
        } else if (data instanceof SupportAction) {
            MobclickAgent.onEvent(getActivity(), "Fri_Support");
            // After a successful support, the icon switches and stops taking clicks, and the shown
            // count is the loaded one plus one: 4 becomes 5. canSupport keeps its loaded value.
            supportIcon.setBackgroundResource(R.drawable.execute_support);
            // 设置不再可点击
            supportIcon.setClickable(false);
            friendCountText.setText(activity.getString(R.string.friend_count_text, friendsCount, (supportsCount + 1)));
        } else if (data instanceof RemoveFriendRelationModel) {
            // The toast is skipped if the activity is already finishing. The activity then closes
            // and FriendRemovedEvent is posted for other subscribers.
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            }
            activity.finish();
            EventBus.getDefault().post(new FriendRemovedEvent());
        }
    }

    @Override
    public final void onFailure(Object error) {

    }

    @Override
    public void onClick(View v) {

        // Clicks are told apart by view identity.
        if (backButton == v) {
            activity.finish();
        } else if (supportIcon == v) {
            // Only a "true" flag sends a support request; the result comes back to onSuccess.
            if ("true".equals(canSupport)) {

                String friendId = this.friendId;
                if (null == apiClient) {
                    apiClient = new FriendApiClient(getActivity(), 0);
                    apiClient.setListener(this);
                }
                apiClient.supportFriend(friendId);
            }
        } else if (moreButton == v) {

            // A menu is built only when none is open.
            if (null == popupMenu) {
                ArrayList<String> items = new ArrayList<>();
                // The only item is the remove-friend entry. The menu receives this fragment, whose
                // onItemClick asks for confirmation at whatever position is chosen.
                items.add("解除好友");
                ArrayList<Integer> icons = new ArrayList<>();
                popupMenu = MenuPopupWindow.show(
                        activity,
                        this,
                        items,
                        icons,
                        0,
                        moreButton,
                        R.drawable.app_panel_top_right_bg,
                        true);
                popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu = null;
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every menu position leads to the same dialog, and only confirming removes the user shown
        // on this page.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity, "取消", "确定", "", new com.calsazo.education.widget.ConfirmListener2() {
            @Override
            public void onConfirm() {
                removeFriend(friendId);
            }

            public void onNegativeButtonClick() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 解除与该好友的关系
     *
     * @param userId 好友的用户id
     */
    public final void removeFriend(String userId) {
        // Uses the activity as the client's context; the removal result is handled in onSuccess,
        // which closes the page.
        if (null == apiClient) {
            apiClient = new FriendApiClient(activity, 0);
            apiClient.setListener(this);
        }
        apiClient.deleteFriend(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported to analytics under the class name, paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(FriendDetailNewFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FriendDetailNewFragment.class.getName());
    }
}
