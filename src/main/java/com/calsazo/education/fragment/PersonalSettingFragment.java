/*
 * Shows the signed-in user's profile header (name, grade, school, gender icon, avatar) above a
 * menu list, and opens other screens from both. Profile data is read from AppPreferences when
 * cached and otherwise fetched through AccountApi, whose callback objects hand it back to this
 * fragment. Notice counts from FriendApiClient come back through updateCount and trigger a list
 * refresh on the UI thread. Most menu rows start an activity with a request code, and
 * onActivityResult maps each code back to a reload, a refresh or a logout finish. The pendingLoad
 * flag decides how bindUserInfo refreshes the screen afterwards.
 */
package com.calsazo.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.AudioWalletActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.EnterCircleActivityNew;
import com.calsazo.education.FindFriendActivity;
import com.calsazo.education.PersonalDetailActivity;
import com.calsazo.education.R;
import com.calsazo.education.RankListActivity;
import com.calsazo.education.SettingActivity;
import com.calsazo.education.StoreActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.AnswerEarnScoresActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.NoScrollListView;
import com.calsazo.education.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * The fragment is its own listener: the header layout sends clicks to onClick and the menu list
 * sends row taps to onItemClick.
 */
public class PersonalSettingFragment extends FrameFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private Handler handler;
    /**
     * The message code that request 109 posts to the handler, 500 ms after reloading
     * notifications.
     */
    private final int refreshMessage = 100;
    UserInfo userInfo = null;
    private ImageView avatarView;
    private RelativeLayout profileLayout;
    private TextView nameView;
    private ImageView genderView;
    private TextView gradeView;
    private TextView schoolView;
    int addCount;
    int praiseCount;
    ShareDialog loadingDialog = null;

    /**
     * Starts true and is cleared by initViews, or by onResume while syncing; every
     * onActivityResult sets it true again. bindUserInfo reads it to pick which refresh task to
     * run.
     */
    private boolean pendingLoad = true;

    String cachedName;
    /**
     * The badge text for notice type 3: an empty string for zero, otherwise the count capped at
     * "99".
     */
    String messageCountText;
    int coinCount = AppPreferences.getTotalGold(getActivity());
    /**
     * The adapter is given this fragment, so the list can read this fragment's fields.
     */
    MenuAdapter menuAdapter = new MenuAdapter(this);

    public PersonalSettingFragment() {
        // The handler is built in the constructor, before any view exists, so a delayed message
        // can be sent from any later callback.
        handler = new MessageHandler(this);
    }

    /**
     * Static entry point that callback objects use to pass a notice count back into the fragment.
     */
    static void updateCount(PersonalSettingFragment fragment, int type, int count) {
        fragment.onNoticeCountLoaded(type, count);
    }

    private void onNoticeCountLoaded(int type, int count) {
        // Only type 3 updates the badge text and the stored count; other types skip that but still
        // refresh the list. Example: count 150 gives "99", and count 0 gives "".
        if (type == 3) {
            if (count == 0) {
                messageCountText = "";
            } else {
                // the badge shows at most two digits
                messageCountText = count > 99 ? "99" : String.valueOf(count);
            }
            // getActivity() is null once the fragment is detached, so the count is stored only
            // while attached.
            if (getActivity() != null) {
                AppPreferences.setGgCount(getActivity(), count);
            }
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ListRefreshTask(this));
        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // Inflated with no parent; the inflated view is kept in rootView so initViews can look up
        // the child views.
        rootView = inflater.inflate(R.layout.setting_main_layout, null);
        return rootView;
    }

    @Override
    protected final void initViews() {
        // Does nothing if createContentView has not yet run.
        if (rootView != null) {

            this.avatarView = ((ImageView) this.rootView.findViewById(R.id.setting_layout_avatar));

            this.profileLayout = ((RelativeLayout) this.rootView.findViewById(R.id.layout_top));
            this.nameView = ((TextView) this.rootView.findViewById(R.id.user_name));
            this.genderView = (ImageView) this.rootView.findViewById(R.id.user_school);
            this.gradeView = (TextView) this.rootView.findViewById(R.id.user_grade);
            this.schoolView = (TextView) this.rootView.findViewById(R.id.user_sex);

            NoScrollListView listView = (NoScrollListView) this.rootView.findViewById(R.id.profile_menu_list);

            // The notice request starts before the adapter is attached, and its result arrives
            // later through AddAmountCallback.
            loadNotifications();
            listView.setAdapter(menuAdapter);
            listView.setOnItemClickListener(this);
            listView.setFocusable(false);


            profileLayout.setOnClickListener(this);

            // Clearing pendingLoad first makes the bindUserInfo call inside reloadUserInfo refresh
            // through refreshViews.
            pendingLoad = false;
            // The gender icon stays hidden until bindUserInfo shows it for gender -1, 1 or 2.
            this.genderView.setVisibility(View.INVISIBLE);
            reloadUserInfo();
        }
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top:
                // A logged-out user gets a toast and the host activity is finished instead of
                // opening the profile.
                if (AppPreferences.isLoggedIn(getActivity())) {

                    // With a cached user the profile opens at once; otherwise the info is fetched
                    // and RefreshCallback handles the reply.
                    if (AppPreferences.getUser(getActivity()) != null) {
                        openProfile();
                    } else {
                        AccountApi accountApi = new AccountApi(getActivity());
                        accountApi.setListener(new RefreshCallback(this));
                        Boolean.valueOf(true);
                        accountApi.getPersonalInfo();
                    }


                } else {
                    CommonUtils.showToast(getActivity(), "请重新登录");
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Sends the userInfo field, not the stored user, under the key "userInfo". Request code 102 is
     * shared with the settings row, so both return through the same case.
     */
    final void openProfile() {
        rootView.findViewById(R.id.layout_top).setClickable(true);
        Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 102);
    }

    /**
     * Fills the header from one user record. Empty grade and school strings fall back to
     * placeholder text.
     */
    void bindUserInfo(final UserInfo userInfo) {
        this.nameView.setVisibility(View.VISIBLE);
        if (userInfo != null && userInfo.getLoginname() != null) {


            String loginName = userInfo.getLoginname();

            this.nameView.setText(loginName);

            String grade = userInfo.getEdu_grade().toString();
            if (grade.length() > 0) {
                this.gradeView.setText(grade);
            } else {
                this.gradeView.setText("未知年级");
            }
        } else {
            this.genderView.setVisibility(View.GONE);
        }

        if (userInfo.getEdu_school().toString().length() > 0) {
            this.schoolView.setText(userInfo.getEdu_school().toString() + " ");

        } else {
            this.schoolView.setText("未知学校" + " ");
        }
        // Gender -1 shows the girl icon, 1 the boy icon and 2 the student icon; any other value
        // leaves the icon as it was.
        if (userInfo.getGender() == -1) {
            this.genderView.setImageResource(R.drawable.profile_girl);
            this.genderView.setVisibility(View.VISIBLE);
        } else if (userInfo.getGender() == 1) {
            this.genderView.setImageResource(R.drawable.profile_boy);
            this.genderView.setVisibility(View.VISIBLE);
        } else if (userInfo.getGender() == 2) {
            this.genderView.setVisibility(View.VISIBLE);
            this.genderView.setImageResource(R.drawable.student_icon);
        }

        // Without an image URL the avatar falls back by gender: 1 gives the boy head, 2 the girl
        // head, and anything else the lesson icon.
        if (TextUtils.isEmpty(userInfo.getProfile_image_url())) {
            if (userInfo.getGender() == 1) {
                this.avatarView.setImageResource(R.drawable.person_head_boy);
            } else if (userInfo.getGender() == 2) {
                this.avatarView.setImageResource(R.drawable.person_head_girl);
            } else {
                this.avatarView.setImageResource(R.drawable.icon_lesson);
            }
        } else {

            ImageLoader.getInstance().displayImage(userInfo.getProfile_image_url(), this.avatarView, EDUApplication.imageOptions, null);
        }

        // After an activity result pendingLoad is true, so an AdapterRefreshTask is posted;
        // otherwise refreshViews posts a ShowCountDialogTask.
        if (pendingLoad) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new AdapterRefreshTask(this));
        } else {
            refreshViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before the switch, so any reload triggered below goes through the adapter-refresh
        // path in bindUserInfo.
        pendingLoad = true;
        switch (requestCode) {
            case 102:
                // Result code 102 from request 102 runs LogoutFinishTask; any other result code
                // reloads the user.
                if (resultCode == 102) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new LogoutFinishTask(this));
                    break;
                }
                reloadUserInfo();
                break;
            case 103:
            case 104:
            case 108:
                reloadUserInfo();
                break;
            case 105:
                // Coming back from the wallet re-reads the stored gold total before the reload.
                coinCount = AppPreferences.getTotalGold(getActivity());
                reloadUserInfo();
                break;
            case 106:
                break;
            case 107:
                refreshViews();
                break;
            case 109:
                loadNotifications();
                // Notices are requested again, and the list refresh is queued through the handler
                // 500 ms later.
                handler.sendEmptyMessageDelayed(refreshMessage, 500);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // The sync flag set by logout clears pendingLoad here.
        if (AppConstants.isSyncing) {
            pendingLoad = false;
        }
        // A logged-out state finishes the host activity. A logged-in user is fetched only when
        // none is held yet.
        if (AppPreferences.isLoggedIn(getActivity())) {
            if (userInfo == null) {
                loadUserInfo();
            }
        } else {
            getActivity().finish();
        }
        super.onResume();
        MobclickAgent.onPageStart(PersonalSettingFragment.class.getName());
    }

    private void refreshViews() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new ShowCountDialogTask(this));
    }

    /**
     * Prefers the user stored in AppPreferences and falls back to a network fetch; nothing happens
     * when logged out.
     */
    public final void reloadUserInfo() {
        if (AppPreferences.isLoggedIn(getActivity())) {
            userInfo = AppPreferences.getUser(getActivity());
            if (userInfo != null) {
                bindUserInfo(userInfo);
            } else
                loadUserInfo();
        }
    }

    private void loadUserInfo() {
        AccountApi accountApi = new AccountApi(getActivity());
        // UserModelCallback receives the reply from this fetch; the header click path uses
        // RefreshCallback instead.
        accountApi.setListener(new UserModelCallback(this));
        Boolean.valueOf(false);
        accountApi.getPersonalInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PersonalSettingFragment.class.getName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the global sync flag and resets the stored notice count to 0.
     */
    public final void logout() {
        AppConstants.isSyncing = true;
        AppPreferences.setGgCount(getActivity(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 7 map to the menu rows. Any other position does nothing, and the request
        // codes here match the cases in onActivityResult.
        switch(position) {
            case 0:
                Activity activity = getActivity();
                {
                    Intent intent;
                    intent = new Intent(activity, InteractionStudyListActivity.class);
                    startActivityForResult(intent, 108);
                    // Applied right after starting the study list, so its opening uses the fade
                    // animations.
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.close_loader);
                    break;
                }
            case 1:
                Intent startCircleIntent = new Intent(getActivity(), EnterCircleActivityNew.class);
                startActivityForResult(startCircleIntent, 107);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), FindFriendActivity.class);
                // Passes the add and praise counts held by this fragment to the friend screen.
                intent.putExtra("addNum", addCount);
                intent.putExtra("praiseNum", praiseCount);
                startActivityForResult(intent, 109);
                break;
            case 3:
                RankListActivity.start(getActivity());
                break;
            case 4:
                Intent walletIntent = new Intent(getActivity(), AudioWalletActivity.class);
                walletIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(walletIntent, 105);
                break;
            case 5:
                // The same event name is reported to both analytics agents before the activity
                // opens.
                MobclickAgent.onEvent(getActivity(), "Pre_Enter_Mine");
                TCAgent.onEvent(getActivity(), "Pre_Enter_Mine");
                startActivity(new Intent(getActivity(),AnswerEarnScoresActivity.class));
                break;
            case 6:
                startActivityForResult(new Intent(getActivity(), StoreActivity.class), 106);
                break;
            case 7:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 102);
                break;
        }

    }

    /**
     * Left empty; loading is driven by initViews and onResume instead.
     */
    @Override
    public final void loadData() {
    }

    private void loadNotifications() {
        // Results come back through AddAmountCallback, which reaches this fragment via
        // updateCount.
        FriendApiClient friendApiClient = new FriendApiClient(getActivity(), 0);
        friendApiClient.setListener(new AddAmountCallback(this));
        friendApiClient.loadSupportTips();
    }
}
