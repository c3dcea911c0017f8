/*
 * Dialog showing a user's profile card with support and friend-request actions, which it reports
 * through a SupportActionListener. onCreate must run first because it looks up every view. After
 * that, startLoading and stopLoading switch between a loading animation and a retry panel, and
 * bind fills the card from a SupportDetailV2 and attaches the row click handlers. onSupported and
 * onRequestSent update the held model and labels in place, so they need a bound supportDetail. The
 * retry button calls the FriendSupportPresenter from the second constructor with supportedUserId.
 */
package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.SupportDetailV2;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;

public final class SupportDialog extends Dialog implements View.OnClickListener {
    /**
     * Raw supports_count from the last bind. onSupported displays this value plus one but does not
     * store the sum.
     */
    private String supportCount;
    private String supportedUserId;
    private String supportCountText;
    private Context context;
    public RelativeLayout supportRow;
    public RelativeLayout closeRow;
    private RelativeLayout contentLayout;
    private LinearLayout retryLayout;
    private ImageView avatarView;
    private TextView nameText;
    private ImageView genderIcon;
    private TextView supportCountView;
    private ImageView loadingView;
    private TextView schoolGradeText;
    private SupportDetailV2 supportDetail;
    private ImageView inviteIcon;
    /**
     * Copied from supportDetail by refreshRequestLabels; onClick reads these copies rather than
     * the model.
     */
    private String fromHasQuest;
    private String toHasQuest;
    private TextView fromRequestHint;
    private TextView requestStatusText;
    private TextView supportLabel;
    private AnimationDrawable loadingAnimation;
    private SupportActionListener listener = null;
    private TextView retryButton;
    private RelativeLayout supportGroup;
    private RelativeLayout friendRow;
    /**
     * In bind, role 0 hides the close row and the support group; any other value leaves them
     * visible.
     */
    private int role;
    private ImageView supportIcon;
    private TextView friendsCountView;
    /**
     * Set only by the second constructor and used only by the retry handler in onClick.
     */
    private FriendSupportPresenter requestUtil;

    public final void onRequestSent() {
        // Marks the outgoing request as sent in the model and refreshes the labels. When the
        // incoming flag is "false", the status text switches to the has-sent string.
        supportDetail.result.to_request.has_quest = "true";
        refreshRequestLabels();
    }

    public final void onSupported() {
        // Switches the icon and label to the already-added look once, then sets can_support to
        // "false". A second call skips this block, and onClick stops forwarding support taps.
        if("true".equals(supportDetail.result.support.can_support)) {
            supportIcon.setImageResource(R.drawable.ic_jiaren_selected);
            supportLabel.setText("今天已加");
            supportDetail.result.support.can_support = "false";
        }

        supportCountText = "";
        // The count shown is supportCount plus one, formatted. For example, "98" shows "99" and
        // "99" shows "99+" via formatCount. An empty supportCount leaves the count view unchanged.
        if(!CharSequenceUtils.isEmpty(supportCount)) {
            supportCountText = formatCount(String.valueOf(Integer.parseInt(supportCount) + 1));
            supportCountView.setText(supportCountText);
        }
    }

    public SupportDialog(Context context, SupportDetailV2 supportDetail) {
        super(context, R.style.dialog);
        this.context = context;
        this.supportDetail = supportDetail;
    }

    /**
     * Builds the dialog without data; bind must supply it before any method that reads
     * supportDetail.
     */
    public SupportDialog(Context context, FriendSupportPresenter requestUtil) {
        super(context, R.style.dialog);
        this.context = context;
        supportDetail = null;
        this.requestUtil = requestUtil;
    }

    public final void setRole(int mode) {
        role = mode;
    }

    public final void setListener(SupportActionListener listener) {
        this.listener = listener;
    }

    public final void setSupportedUserId(String userId) {
        supportedUserId = userId;
    }

    /**
     * Hides the content and retry panels and shows the loading view. On first use it loads the
     * loading_support animation as the view's background and calls ImageLoader with a null URI and
     * the default avatar options. Later calls only restart the cached animation.
     */
    public final void startLoading() {
        contentLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        if(loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable)context.getResources().getDrawable(
                    R.drawable.loading_support);
            loadingView.setBackgroundDrawable(loadingAnimation);
            ImageLoader.getInstance().displayImage(null, avatarView, EDUApplication.defaultAvatarOptions, null);
        }

        loadingAnimation.start();
    }

    /**
     * Needs startLoading to have run at least once, since loadingAnimation is created there. It
     * stops the animation, shows the retry panel and makes this dialog the retry button's click
     * handler.
     */
    public final void stopLoading() {
        loadingAnimation.stop();
        loadingView.clearAnimation();
        retryLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        retryButton.setOnClickListener(this);
    }

    /**
     * Needs onCreate's views and data whose result, support, user_info and user_count are
     * non-null. Row click handlers are attached only here, so taps on those rows before bind do
     * nothing.
     */
    public final void bind(SupportDetailV2 data) {
        supportDetail = data;
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        supportRow.setOnClickListener(this);
        closeRow.setOnClickListener(this);
        friendRow.setOnClickListener(this);
        if("true".equals(data.result.support.can_support)) {
            supportIcon.setImageResource(R.drawable.ic_jiaren_normal);
            supportLabel.setText("给Ta加人气");
        } else {
            supportIcon.setImageResource(R.drawable.ic_jiaren_selected);
            supportLabel.setText("今天已加");
        }

        // Gender "1" and "2" pick the two icons; any other value hides the gender icon.
        if("1".equals(data.result.user_info.gender)) {
            genderIcon.setImageResource(R.drawable.viewer_ic);
        } else if("2".equals(data.result.user_info.gender)) {
            genderIcon.setImageResource(R.drawable.viewer_female_ic);
        } else {
            genderIcon.setVisibility(View.GONE);
        }

        if(role == 0) {
            closeRow.setVisibility(View.GONE);
            supportGroup.setVisibility(View.GONE);
        }

        // Gender "2" selects the female avatar display options; every other value uses the default
        // ones.
        ImageLoader.getInstance().displayImage(data.result.user_info.profile_image_url, avatarView,
                "2".equals(data.result.user_info.gender) ? EDUApplication.femaleAvatarOptions : EDUApplication.defaultAvatarOptions,
                null);
        nameText.setText(data.result.user_info.loginname);
        // A missing school or grade falls back to fixed text, and the two are joined with two
        // spaces.
        String schoolName = !CharSequenceUtils.isEmpty(data.result.user_info.edu_school) ? data.result.user_info.edu_school
                : "未知学校";
        String gradeName = !CharSequenceUtils.isEmpty(data.result.user_info.edu_grade) ? data.result.user_info.edu_grade
                : "未知年级";
        schoolGradeText.setText(schoolName + "  " + gradeName);
        supportCount = data.result.user_count.supports_count;
        supportCountText = "";
        // supports_count goes straight to formatCount, which parses it, so it must hold an
        // integer. friends_count is parsed only when it is non-empty.
        supportCountText = formatCount(supportCount);
        String friendsCount = data.result.user_count.friends_count;
        String friendsCountText = "";
        if(!CharSequenceUtils.isEmpty(friendsCount)) {
            friendsCountText = formatCount(friendsCount);
        }

        refreshRequestLabels();
        supportCountView.setText(supportCountText);
        friendsCountView.setText(friendsCountText);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_support);
        contentLayout = (RelativeLayout)this.findViewById(R.id.rl_support_content);
        supportGroup = (RelativeLayout)this.findViewById(R.id.rl_support_group);
        retryLayout = (LinearLayout)this.findViewById(R.id.ll_support_retry);
        loadingView = (ImageView)this.findViewById(R.id.iv_dialog_support_loading);
        avatarView = (ImageView)this.findViewById(R.id.iv_support_avatar);
        nameText = (TextView)this.findViewById(R.id.tv_support_name);
        genderIcon = (ImageView)this.findViewById(R.id.iv_gender);
        requestStatusText = (TextView)this.findViewById(R.id.tv_support_request);
        inviteIcon = (ImageView)this.findViewById(R.id.iv_support_invite);
        friendRow = (RelativeLayout)this.findViewById(R.id.rl_support_friend);
        fromRequestHint = (TextView)this.findViewById(R.id.tv_support_friend_1);
        schoolGradeText = (TextView)this.findViewById(R.id.tv_support_school_area);
        supportCountView = (TextView)this.findViewById(R.id.tv_support_count);
        supportLabel = (TextView)this.findViewById(R.id.tv_support_label);
        supportIcon = (ImageView)this.findViewById(R.id.iv_support_icon);
        friendsCountView = (TextView)this.findViewById(R.id.tv_support_friend_count);
        supportRow = (RelativeLayout)this.findViewById(R.id.rl_support_add);
        closeRow = (RelativeLayout)this.findViewById(R.id.rl_support_close);
        retryButton = (TextView)this.findViewById(R.id.tv_support_retry);
        // A wrong_shake animation starts on the loading view at creation; stopLoading and the
        // retry handler clear it with clearAnimation.
        Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.wrong_shake);
        loadingView.startAnimation(anim);
    }

    /**
     * Caps a numeric string for display: 1000 or more becomes "999+", 100 to 999 becomes "99+",
     * and smaller values pass through unchanged. For example, "250" gives "99+" and "42" gives
     * "42". Non-numeric input makes Integer.parseInt throw NumberFormatException.
     */
    private static String formatCount(String count) {
        if(Integer.parseInt(count) >= 1000) {
            count = "999+";
        } else if(Integer.parseInt(count) >= 100 && Integer.parseInt(count) < 1000) {
            count = "99+";
        }
        return count;
    }

    /**
     * Reads has_quest from both request objects and sets requestStatusText. An incoming "true"
     * takes precedence. With an incoming "false", the incoming hint is hidden and the text shows
     * the sent or normal string, depending on the outgoing flag. Any other incoming value, null
     * included, changes no view but still updates the cached flags.
     */
    private void refreshRequestLabels() {
        fromHasQuest = supportDetail.result.from_request.has_quest;
        toHasQuest = supportDetail.result.to_request.has_quest;
        if("true".equals(fromHasQuest)) {
            requestStatusText.setText(context.getString(R.string.support_request_friend_has_quest));
        } else if("false".equals(fromHasQuest)) {
            fromRequestHint.setVisibility(View.GONE);
            if("true".equals(toHasQuest)) {
                requestStatusText.setText(context.getString(R.string.support_request_has_sent));
            } else {
                requestStatusText.setText(context.getString(R.string.support_request_normal));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch(v.getId()) {
        // A friend tap forwards the incoming request id when an incoming request exists. Otherwise
        // it forwards the user's id if nothing has been sent yet. After a sent request, the tap
        // does nothing.
        case R.id.rl_support_friend:
            if(listener != null) {
                if("true".equals(fromHasQuest) && supportDetail != null
                        && supportDetail.result != null
                        && supportDetail.result.from_request != null) {
                    listener.onFriendClick(supportDetail.result.from_request.request_id);
                } else if("false".equals(fromHasQuest) && supportDetail != null &&
                        supportDetail.result != null && supportDetail.result.user_info != null
                        && !"true".equals(toHasQuest)) {
                    listener.onFriendClick(supportDetail.result.user_info.user_id);
                }
            }
            break;
        case R.id.rl_support_close:
            if(listener != null) {
                listener.onClose();
            }
            break;
        case R.id.rl_support_add:
            // A support tap is forwarded only while can_support is "true" and
            // CommonUtils.isFastClick does not flag it. isFastClick is reached only when the
            // earlier checks pass.
            if(listener != null && supportDetail != null && supportDetail.result != null &&
                    supportDetail.result.support != null && !CommonUtils.isFastClick() &&
                    "true".equals(supportDetail.result.support.can_support)) {
                listener.onSupportClick(supportDetail.result.user_info.user_id);
            }
            break;
        case R.id.tv_support_retry:
            // Retry stops the animation, returns to the loading state and calls
            // requestUtil.askQuestion with supportedUserId. It relies on stopLoading having
            // created loadingAnimation and registered this listener.
            loadingAnimation.stop();
            loadingView.clearAnimation();
            startLoading();
            requestUtil.askQuestion(supportedUserId);
        }
    }
}
