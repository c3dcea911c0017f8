/*
 * Builds a teacher's profile page: a draggable header showing avatar, name, teaching years, grades
 * and star rating, a four-tab pager, and a toolbar with a back button and a follow/unfollow menu.
 * createContentView wires the views, registers with EventBus, posts tab creation to the activity's
 * handler and sends the initial request. onSuccess tells responses apart by type:
 * TeacherDetailWhole fills the header, is stored on the activity and triggers
 * TeacherDetailLoadedEvent, while FollowModel updates the follow state. The follow icon, the popup
 * menu and the follow requests all read the shared isFollowed flag.
 */
package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.adapter.FramePagerAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.event.TeacherDetailLoadedEvent;
import com.calsazo.education.event.TeacherFollowedEvent;
import com.calsazo.education.event.ToggleState;
import com.calsazo.education.model.FollowModel;
import com.calsazo.education.model.TeacherDetailModel;
import com.calsazo.education.model.TeacherDetailWhole;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.TabPageViewFour;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;

/**
 * 老师主页
 *
 */
public class TeacherDetailNewFragment extends FrameFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApiListener {
    private static String TAG = TeacherDetailNewFragment.class.getName();
    TeacherDetailNewActivity activity;
    /**
     * Copied from the host activity in createContentView; the initial request and every follow
     * request use it.
     */
    private String teacherId;

    /**
     * Toolbar row whose background updateHeaderStyle switches between a transparent drawable and
     * the solid toolbar color.
     */
    public RelativeLayout topBar;
    private DragTopLayout dragLayout;
    private RelativeLayout toolbarLayout;
    private TextView titleText;
    private ImageView coverImage;
    private ImageView avatarImage;
    private TextView nameText;
    private ImageView genderIcon;
    private TextView ageText;
    private ImageView starIcon;
    private TextView gradesText;
    private ImageView followIcon;
    private ImageButton backButton;
    private ImageButton moreButton;

    private RelativeLayout errorLayout;
    private TextView networkTipText;

    public LinearLayout tabContainer;
    TeacherDynamicListFragment dynamicFragment;
    TeacherExerciseSetListFragment exerciseFragment;
    TeacherSummaryFragment summaryFragment;
    TeacherMessageListFragment messageFragment;
    private TabPageViewFour tabPageView;

    /**
     * Created empty and handed to FramePagerAdapter before any fragment has been added to it.
     */
    ArrayList<FrameFragment> fragments;
    FramePagerAdapter pagerAdapter;
    /**
     * Tab titles in pager order; TabPageViewFour receives all four.
     */
    private String[] tabTitles = new String[]{"动态", "习题集", "简介", "留言"};

    /**
     * Built on the first menu-button click; its single follow or unfollow label is fixed from
     * isFollowed at that moment.
     */
    com.calsazo.education.widget.MenuPopupWindow popupMenu = null;

    /**
     * Latest detail response, also stored on the activity as teacherDetail.
     */
    private TeacherDetailWhole detailData;

    /**
     * Created on the first follow or unfollow action and reused afterwards.
     */
    private TeacherApi followLoader;

    // 之前是否关注过
    private boolean isFollowed = false;

    // 默认标题
    private String defaultTitle = "老师主页";

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_teacher_info_account, null);
        activity = (TeacherDetailNewActivity) getActivity();
        teacherId = activity.teacherId;

        // This registration pairs with the unregister in onDestroy; the two onEventMainThread
        // methods receive ToggleState and TeacherFollowedEvent on the main thread.
        EventBus.getDefault().register(this);

        fragments = new ArrayList<FrameFragment>();

        errorLayout = (RelativeLayout) view.findViewById(R.id.layout_status_tip);
        networkTipText = (TextView) view.findViewById(R.id.tv_network_tip);

        topBar = (RelativeLayout) view.findViewById(R.id.layout_toolbar_top);
        // The header starts transparent with no title; updateHeaderStyle(true) switches it to a
        // solid color with the title.
        topBar.setBackgroundResource(R.drawable.icon_no_color_bg);

        titleText = (TextView) view.findViewById(R.id.tv_title_text);

        coverImage = (ImageView) view.findViewById(R.id.iv_teacher_cover);
        avatarImage = (ImageView) view.findViewById(R.id.iv_teacher_avatar);
        nameText = (TextView) view.findViewById(R.id.tv_center_text);
        genderIcon = (ImageView) view.findViewById(R.id.iv_teacher_gender);
        ageText = (TextView) view.findViewById(R.id.tv_teachyear_text);
        starIcon = (ImageView) view.findViewById(R.id.iv_star_icon);
        gradesText = (TextView) view.findViewById(R.id.tv_grade_subject_text);
        followIcon = (ImageView) view.findViewById(R.id.iv_follow_status);

        backButton = (ImageButton) view.findViewById(R.id.btn_toolbar_left_top);
        moreButton = (ImageButton) view.findViewById(R.id.btn_toolbar_right_top);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        followIcon.setOnClickListener(this);

        toolbarLayout = (RelativeLayout) view.findViewById(R.id.layout_toolbar_title);

        dragLayout = (DragTopLayout) view.findViewById(R.id.layout_drag_top);
        dragLayout.a(new TeacherDetailDragListener(this));

        pagerAdapter = new FramePagerAdapter(activity.getSupportFragmentManager(), activity, fragments);

        tabPageView = new TabPageViewFour(activity, tabTitles, pagerAdapter, 0, 0);
        // Starts the tab indicator at index 0.
        tabPageView.updateIndicators(0);

        tabContainer = (LinearLayout) view.findViewById(R.id.layout_tab_items);
        tabContainer.addView(tabPageView.getContentView());

        // Offline, the error layout replaces the header and pager, the toolbar switches to its
        // solid style with the title, and the menu button is hidden; the request further down is
        // still sent.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            errorLayout.setVisibility(View.VISIBLE);
            dragLayout.setVisibility(View.GONE);
            updateHeaderStyle(true);
            networkTipText.setText("网络不给力，请稍后重试");
            moreButton.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
            dragLayout.setVisibility(View.VISIBLE);
        }

        // The posted runnable runs on a later pass of the handler's looper, after this method has
        // returned the view.
        activity.mHandler.post(new CreateTabFragmentsRunnable(this));
        TeacherCourseService detailLoader = new TeacherCourseService(activity);
        detailLoader.setListener(this);
        // The response comes back through onSuccess or onFailure, because this fragment is
        // registered as the listener.
        detailLoader.loadFollowedTeachers(teacherId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // class name.
        MobclickAgent.onPageStart(TeacherDetailNewFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TeacherDetailNewFragment.class.getName());
    }

    /**
     * Keeps isFollowed and the icon in step: the "saved" drawable marks followed and the
     * "editable" drawable marks not followed.
     */
    private void setFollowedIcon(boolean isFollowed) {
        if (!isFollowed) {
            followIcon.setBackgroundResource(R.drawable.icon_editable_yellow);
            this.isFollowed = false;
        } else {
            followIcon.setBackgroundResource(R.drawable.icon_saved_yellow);
            this.isFollowed = true;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof TeacherDetailWhole) {
            detailData = (TeacherDetailWhole) data;

            // If the data list is missing or empty, the header is left untouched, but the response
            // is still stored and the event still posted.
            if (detailData != null && detailData.data != null && detailData.data.size() != 0) {
                TeacherDetailModel detail = detailData.data.get(0);

                if (detail != null) {

                    // The display name also becomes defaultTitle, so the solid toolbar shows it
                    // whenever updateHeaderStyle(true) runs.
                    defaultTitle = CommonUtils.getDisplayName(detail.nickname, detail.name);
                    nameText.setText(defaultTitle);
                    // For example, a courseYear of 5 displays as "5 年教龄".
                    ageText.setText(detail.courseYear + " 年教龄");
                    gradesText.setText(detail.grades + " " + detail.subjects);
                    int drawableId = CommonUtils.getStarDrawable(detail.star, false);
                    starIcon.setImageResource(drawableId);

                    // Gender "1" gets the male icon and male avatar options and "2" the female
                    // ones; any other value hides the gender icon and falls back to the female
                    // avatar options.
                    if ("1".equals(detail.gender)) {
                        genderIcon.setBackgroundResource(R.drawable.sidebar_male);
                        ImageLoader.getInstance().displayImage(detail.avatarUrl, avatarImage, EDUApplication.maleAvatarOptions, null);
                    } else if ("2".equals(detail.gender)) {
                        genderIcon.setBackgroundResource(R.drawable.sidebar_female);
                        ImageLoader.getInstance().displayImage(detail.avatarUrl, avatarImage, EDUApplication.femaleAvatarOptions, null);
                    } else {
                        genderIcon.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(detail.avatarUrl, avatarImage, EDUApplication.femaleAvatarOptions, null);
                    }
                    // Only the exact string "true" counts as followed; any other value, null
                    // included, sets the not-followed icon and flag, just as setFollowedIcon
                    // would.
                    if ("true".equals(detail.isFollowed)) {
                        followIcon.setBackgroundResource(R.drawable.icon_saved_yellow);
                        isFollowed = true;
                    } else {
                        followIcon.setBackgroundResource(R.drawable.icon_editable_yellow);
                        isFollowed = false;
                    }

                }
            }

            // The data is stored on the activity before the event is posted, so subscribers can
            // already read activity.teacherDetail when it arrives.
            activity.teacherDetail = detailData;
            EventBus.getDefault().post(new TeacherDetailLoadedEvent());
        } else if (data instanceof FollowModel) {
            FollowModel follow = (FollowModel) data;
            // A follow shows a confirmation dialog and logs a follow analytics event; an unfollow
            // logs only the unfollow event. In both cases setFollowedIcon then applies the new
            // state.
            if (follow.isFollow) {
                new com.calsazo.education.widget.PublishDialog(getActivity(), 52, teacherId, "关注成功", "保存到“学习圈-我的老师”", new TeacherDetailNoopListener(this)).show();
                MobclickAgent.onEvent(getActivity(), "Tea_Follow");
            } else {
                MobclickAgent.onEvent(getActivity(), "Tea_Unfollow");
            }
            setFollowedIcon(follow.isFollow);
        }
    }

    @Override
    public void onFailure(Object data) {
    }

    /**
     * ToggleState events arrive on the main thread, and their checked value is passed straight to
     * the drag layout.
     */
    public void onEventMainThread(ToggleState toggleState) {
        dragLayout.a(toggleState.checked);
    }

    /**
     * true gives the solid toolbar color, a visible title with defaultTitle and the plain back and
     * menu icons; false gives the transparent background, hides the title and uses the light icon
     * variants.
     */
    void updateHeaderStyle(boolean isScrolledDown) {
        if (isScrolledDown) {
            topBar.setBackgroundResource(R.color.toolbar_bg_color);
            titleText.setText(defaultTitle);
            titleText.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.icon_back);
            moreButton.setBackgroundResource(R.drawable.icon_sidebar_menu);
        } else {
            topBar.setBackgroundResource(R.drawable.icon_no_color_bg);
            titleText.setVisibility(View.GONE);
            backButton.setBackgroundResource(R.drawable.back_button_back_light);
            moreButton.setBackgroundResource(R.drawable.menu_button_more_light);
        }
    }

    /**
     * A TeacherFollowedEvent marks the teacher as followed locally without sending any request.
     */
    public void onEventMainThread(TeacherFollowedEvent event) {
        setFollowedIcon(true);
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            activity.finish();
        } else if (moreButton == v) {

            // The popup is built only while popupMenu is null; clicks after that open nothing new
            // here.
            if (popupMenu == null) {

                ArrayList<String> popupIconTextList = new ArrayList<String>();

                // The single entry reads "取消关注" when the teacher is followed and "关注" otherwise;
                // onItemClick treats position 0 as this entry.
                if (isFollowed) {
                    popupIconTextList.add("取消关注");
                } else {
                    popupIconTextList.add("关注");
                }

                // No icons are supplied; the icon list is passed empty.
                ArrayList<Integer> popupIconResList = new ArrayList<Integer>();

                popupMenu = com.calsazo.education.widget.MenuPopupWindow.show(activity, TeacherDetailNewFragment.this, popupIconTextList, popupIconResList, 0, moreButton, R.drawable.icon_arrow_top_popup, true);
                popupMenu.setOnDismissListener(new TeacherDetailDismissListener(this));

            }
        } else if (followIcon == v) {

            // While followed, tapping the icon opens UnfollowDialog instead of sending a request;
            // while not followed, it follows at once with action 1.
            if (isFollowed) {
                new com.calsazo.education.widget.UnfollowDialog(activity).show();
            } else {
                if (followLoader == null) {
                    followLoader = new TeacherApi(activity);
                    followLoader.setListener(this);
                }
                followLoader.followTeacher(teacherId, 1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the popup first; position 0 then toggles the state, sending 0 when followed
        // and 1 when not, matching the icon's use of 1 to follow.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        switch (position) {
            case 0:
                if (followLoader == null) {
                    followLoader = new TeacherApi(activity);
                    followLoader.setListener(this);
                }
                if (isFollowed) {
                    followLoader.followTeacher(teacherId, 0);
                } else {
                    followLoader.followTeacher(teacherId, 1);
                }
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createContentView, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
