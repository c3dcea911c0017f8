/*
 * Backs the friend-related lists, with listType choosing the data. Types 0, 1 and 2 draw
 * WhoAddItem rows from friendList, type 3 draws RankListItem rows from rankList, and any other
 * type shows no rows. Every row uses one inflated layout whose sections are shown or hidden per
 * type. Taps on the action button reach requestFriend, which sends an accept call through a
 * FriendApiClient that reports back to this adapter. On success the adapter posts a
 * FriendAddedEvent and shows a dialog for the row stored in clickedPosition.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.event.FriendAddedEvent;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.model.ReceiveFriendRequestModel;
import com.calsazo.education.model.WhoAddItem;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.DateFormatter;
import com.calsazo.education.util.ImageOptionsHelper;
import com.calsazo.education.widget.PublishDialog;

import java.util.ArrayList;
import java.util.Date;

public final class FriendAdapter extends BaseAdapter implements ApiListener {

    /**
     * Rows for list types 0 to 2; while null the count is 0.
     */
    private ArrayList<WhoAddItem> friendList;
    /**
     * Rows for list type 3 only.
     */
    private ArrayList<RankListItem> rankList;
    /**
     * Built only when the constructor gets a non-null context, and getView inflates through it.
     */
    private LayoutInflater inflater = null;
    /**
     * Set once in the constructor; 0 to 2 select friendList rows and 3 selects rankList rows.
     */
    private int listType = 0;
    /**
     * Created on the first requestFriend call and reused, so every response reaches this adapter's
     * onSuccess or onFailure.
     */
    private FriendApiClient friendRequester;
    /**
     * Overwritten by each row drawn for types 0 to 2 and again in onSuccess, so it holds the user
     * id of whichever row was handled last.
     */
    private String currentUserId;
    /**
     * Written by RequestClickListener and read in onSuccess to pick the row for the success
     * dialog; it stays 0 until the first such tap.
     */
    int clickedPosition;

    /**
     * Package-visible so click listeners can start screens from it.
     */
    Context context;

    public FriendAdapter(Context context, int type) {
        this.context = context;
        if (context != null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.listType = type;
    }

    public void setFriendList(ArrayList<WhoAddItem> list) {
        this.friendList = list;
    }

    /**
     * Empties the held list in place, so a caller sharing that list sees it empty too; a null list
     * stays null.
     */
    public void clearFriendList() {
        if (this.friendList != null && this.friendList.size() != 0) {
            this.friendList.clear();
        }
    }

    public void setRankList(ArrayList<RankListItem> list) {
        this.rankList = list;
    }

    /**
     * A null held list adopts the given one; otherwise the given items are appended.
     */
    public void addRankList(ArrayList<RankListItem> list) {
        if (this.rankList != null) {
            this.rankList.addAll(list);
        } else {
            this.rankList = list;
        }
    }

    public ArrayList<RankListItem> getRankList() {
        return this.rankList;
    }

    public void addFriendList(ArrayList<WhoAddItem> list) {
        if (this.friendList != null) {
            this.friendList.addAll(list);
        } else {
            this.friendList = list;
        }
    }

    public ArrayList<WhoAddItem> getFriendList() {
        return this.friendList;
    }

    @Override
    public int getCount() {
        int size = 0;
        // Types 0, 1 and 2 all count friendList; an unknown type yields 0 rows, so getView is
        // never called for it.
        switch (listType) {
            case 0:
                if (friendList != null) {
                    size = friendList.size();
                }
                break;
            case 1:
                if (friendList != null) {
                    size = friendList.size();
                }
                break;
            case 2:
                if (friendList != null) {
                    size = friendList.size();
                }
                break;
            case 3:
                if (this.rankList != null) {
                    size = rankList.size();
                }
                break;
            default:
                break;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers read rows through getFriendList or getRankList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the client on first use with this adapter as its listener, then asks it to accept the
     * request with the given id; the answer arrives at onSuccess or onFailure.
     */
    public void requestFriend(String reqId) {
        if (friendRequester == null) {
            friendRequester = new FriendApiClient(context, 0);
            friendRequester.setListener(this);
        }
        friendRequester.acceptFriendRequest(reqId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // New rows look up their sub-views once and keep them in a FriendViewHolder tag; the tag
        // is read back below for both new and recycled views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend_list, null);
            holder = new FriendViewHolder(this);
            convertView.setTag(holder);

            holder.indicatorLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_findfriend_indicator);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_friend_item);
            holder.avatarImage = (ImageView) convertView
                    .findViewById(R.id.iv_friend_item_icon);
            holder.nicknameText = (TextView) convertView
                    .findViewById(R.id.tv_friend_item_nickname);
            holder.genderImage = (ImageView) convertView
                    .findViewById(R.id.iv_friend_item_sex);
            holder.schoolText = (TextView) convertView
                    .findViewById(R.id.tv_friend_item_school);
            holder.supportCountText = (TextView) convertView
                    .findViewById(R.id.tv_friend_item_support);
            holder.friendCountText = (TextView) convertView
                    .findViewById(R.id.tv_friend_item_friend);
            holder.supportCountText = (TextView) convertView
                    .findViewById(R.id.tv_friend_item_support);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.who_add_me_time);
            holder.indicatorText = (TextView) convertView
                    .findViewById(R.id.tv_who_add_me_indicator);
            holder.actionText = (TextView) convertView
                    .findViewById(R.id.tv_who_add_me_action);
            holder.friendMarkImage = (ImageView) convertView.findViewById(R.id.iv_is_yourself);
            holder.bottomDivider = convertView.findViewById(R.id.view_item_bottom_divider);
            holder.dynamicText = (TextView) convertView
                    .findViewById(R.id.tv_findfriend_onclick);
            holder.buyExerciseText = (TextView) convertView.findViewById(R.id.tv_buy_exercise);
            holder.attentionTeacherText = (TextView) convertView
                    .findViewById(R.id.tv_attention_teacher);
            holder.shareDynamicText = (TextView) convertView
                    .findViewById(R.id.tv_share_dynamic);
        }
        holder = (FriendViewHolder) convertView.getTag();
        // Sections are shown or hidden per branch below, since a recycled view keeps whatever
        // visibility an earlier row set.
        holder.itemLayout.setVisibility(View.VISIBLE);
        switch (listType) {
            case 0:
            case 1:
            case 2:
                if (friendList != null) {
                    holder.indicatorLayout.setVisibility(View.GONE);
                    WhoAddItem item = friendList.get(position);
                    String nickname = null;
                    String school = null;
                    String grade = null;
                    String sex = null;
                    String supportCount = "0";
                    String friendCount = "0";
                    String headImg = null;
                    String isFriend = null;
                    if (item != null && item.user_info != null) {
                        nickname = item.user_info.loginname;
                        school = item.user_info.edu_school;
                        grade = item.user_info.edu_grade;
                        sex = item.user_info.gender;
                        headImg = item.user_info.profile_image_url;
                        isFriend = item.user_info.is_friend;
                        // Each drawn row overwrites the adapter-wide currentUserId with its own
                        // user id.
                        currentUserId = item.user_info.user_id;
                        if (item.user_count != null) {
                            friendCount = item.user_count.friends_count;
                            supportCount = item.user_count.supports_count;
                        }
                        // Only the exact string "true" shows the friend mark; null, empty or other
                        // text hides it.
                        if (!CharSequenceUtils.isEmpty(isFriend)) {
                            if ("true".equals(isFriend)) {
                                holder.friendMarkImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.friendMarkImage.setVisibility(View.GONE);
                            }
                        } else {
                            holder.friendMarkImage.setVisibility(View.GONE);
                        }
                        // The codes "1" and "2" each select their own gender icon and default
                        // avatar; any other value hides the icon and uses the neutral default
                        // avatar.
                        if ("1".equals(sex)) {
                            holder.genderImage.setVisibility(View.VISIBLE);
                            holder.genderImage.setBackgroundResource(R.drawable.ic_boy_2);
                            holder.avatarImage.setBackgroundResource(R.drawable.default_avatar_boy);
                        } else if ("2".equals(sex)) {
                            holder.genderImage.setVisibility(View.VISIBLE);
                            holder.genderImage.setBackgroundResource(R.drawable.ic_girl_2);
                            holder.avatarImage.setBackgroundResource(R.drawable.default_avatar_girl);
                        } else {
                            holder.genderImage.setVisibility(View.GONE);
                            holder.avatarImage.setBackgroundResource(R.drawable.default_avatar);
                        }
                        String temp = truncateName(nickname);
                        holder.nicknameText.setText(temp);
                        // An empty school or grade falls back to a placeholder label before the
                        // two are joined with a space.
                        if (CharSequenceUtils.isEmpty(school)) {
                            school = "未知学校";
                        }
                        if (CharSequenceUtils.isEmpty(grade)) {
                            grade = "未知年级";
                        }
                        holder.schoolText.setText(school + " " + grade);
                        holder.friendCountText.setText(context.getString(R.string.my_friend_number, friendCount));
                        holder.supportCountText.setText(context.getString(R.string.attention_number, supportCount));
                        String time = "";
                        holder.dynamicText.setVisibility(View.GONE);
                        String requestId = "";
                        // Type 0 shows the orange action button and takes the time and request id
                        // from request_detail; type 1 takes supportTime and hides the button; type
                        // 2 hides both the button and the time.
                        switch (listType) {
                            case 0:
                                if (item.request_detail != null) {
                                    time = item.request_detail.time;
                                }
                                holder.actionText.setVisibility(View.VISIBLE);
                                ColorStateList st = context.getResources().getColorStateList(
                                                R.color.orange);
                                holder.actionText.setTextColor(st);
                                holder.actionText.setBackgroundResource(R.drawable.btn_orange_selector);
                                // request_detail may be missing; the request id then stays empty.
                                if (item.request_detail != null) {
                                    requestId = item.request_detail.request_id;
                                }
                                break;
                            case 1:
                                time = item.supportTime;
                                holder.actionText.setVisibility(View.GONE);
                                break;
                            case 2:
                                holder.actionText.setVisibility(View.GONE);
                                holder.timeText.setVisibility(View.GONE);
                                break;
                        }
                        // Date(long) takes milliseconds since the epoch, so time must be in that
                        // unit; a non-numeric value throws NumberFormatException, and an empty one
                        // leaves the time text unchanged.
                        if (!CharSequenceUtils.isEmpty(time)) {
                            Date date = new Date(Long.parseLong(time));
                            String timeString = DateFormatter.formatSmartDate(date);
                            holder.timeText.setText(timeString);
                        }
                        // Loads the avatar URL over the default avatar set above, with display
                        // options chosen from the gender code.
                        ImageLoader.getInstance().displayImage(headImg,
                                holder.avatarImage,
                                ImageOptionsHelper.getImageOptions(sex),
                                null);
                        // The listener keeps this row's request id and position; for types 1 and 2
                        // the id is empty and the button is hidden.
                        holder.actionText.setOnClickListener(new RequestClickListener(this, requestId, position));
                    }
                }
                break;
            case 3:
                // A null or empty rankList leaves the row untouched.
                if (this.rankList != null && this.rankList.size() != 0) {
                    RankListItem item = this.rankList.get(position);
                    holder.indicatorLayout.setVisibility(View.VISIBLE);
                    if (item != null) {
                        String nickname = null;
                        String headImg = null;
                        String school = null;
                        String grade = null;
                        String sex = null;
                        String student_id = null;
                        String buyCount = null;
                        String supportCount = null;
                        headImg = item.profile_image_url;
                        nickname = item.loginname;
                        sex = item.gender;
                        school = item.edu_school;
                        grade = item.edu_grade;
                        buyCount = item.buy_exersize_count;
                        supportCount = item.follow_count;
                        student_id = item.user_id;
                        // The dynamics text is hidden here, yet its label and click listener are
                        // still set, the label depending on whether the row's user is the current
                        // one.
                        holder.dynamicText.setVisibility(View.GONE);
                        if (CommonUtils.isCurrentUser(student_id, this.context)) {
                            holder.dynamicText.setText("我的动态");
                        } else {
                            holder.dynamicText.setText("好友动态");
                        }
                        holder.dynamicText.setOnClickListener(new DynamicClickListener(this, student_id, item));
                        holder.indicatorLayout.setVisibility(View.GONE);
                        holder.bottomDivider.setVisibility(View.GONE);
                        holder.actionText.setVisibility(View.GONE);
                        holder.indicatorText.setVisibility(View.GONE);
                        holder.timeText.setVisibility(View.GONE);
                        if ("1".equals(sex)) {
                            holder.genderImage.setVisibility(View.VISIBLE);
                            holder.genderImage.setBackgroundResource(R.drawable.ic_boy_2);
                        } else if ("2".equals(sex)) {
                            holder.genderImage.setVisibility(View.VISIBLE);
                            holder.genderImage.setBackgroundResource(R.drawable.ic_girl_2);
                        } else {
                            holder.genderImage.setVisibility(View.GONE);
                        }
                        String temp = truncateName(nickname);
                        holder.nicknameText.setText(temp);
                        if (CharSequenceUtils.isEmpty(school)) {
                            school = "未知学校";
                        }
                        if (CharSequenceUtils.isEmpty(grade)) {
                            grade = "未知年级";
                        }
                        holder.schoolText.setText(school + " " + grade);
                        String tempSupportCount;
                        // Any count other than the exact string "0", null included, goes into a
                        // formatted string resource; "0" shows a fixed message instead.
                        if (!"0".equals(buyCount)) {
                            temp = context.getString(
                                    R.string.friend_header_buy_exercise, buyCount);
                        } else {
                            temp = "尚未购买习题集";
                        }
                        if (!"0".equals(supportCount)) {
                            tempSupportCount =
                                    context.getString(R.string.friend_header_attention_teacher,
                                            supportCount);
                        } else {
                            tempSupportCount = "尚未关注老师";
                        }
                        // The friend-count and support-count views are reused on rank rows for the
                        // bought-set and followed-teacher lines.
                        holder.friendCountText.setText(temp);
                        holder.supportCountText.setText(tempSupportCount);
                        ImageLoader.getInstance().displayImage(headImg,
                                holder.avatarImage,
                                ImageOptionsHelper.getImageOptions(sex),
                                null);

                        // Rank rows get an InviteClickListener with an empty keyword that passes
                        // it to requestFriend; the action button was hidden above.
                        holder.actionText.setOnClickListener(new InviteClickListener(this, ""));
                    }
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public void onSuccess(Object responseObj) {
        if (responseObj instanceof ReceiveFriendRequestModel) {
            if (friendList == null || friendList.size() == 0
                    || friendList.get(clickedPosition) == null
                    || friendList.get(clickedPosition).user_info == null) {
                return;
            }
            currentUserId = friendList.get(clickedPosition).user_info.user_id;
            de.greenrobot.event.EventBus.getDefault().post(new FriendAddedEvent());
            // The dialog gets the row's user id and a FriendDialogListener whose callback does
            // nothing.
            PublishDialog dialog = new PublishDialog(context,
                    54,
                    currentUserId,
                    "加好友成功", "保存到“学习圈-好友”", new FriendDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void onFailure(Object obj) {
    }

    /**
     * Names longer than 8 characters become their first 8 followed by "...", so a 10-character
     * name shows 8 characters plus the dots; when com.tencent.c.q.e(name) is true the result stays
     * empty.
     */
    private static String truncateName(String name) {
        String result = "";
        if (!com.tencent.c.q.e(name)) {
            if (name.length() > 8) {
                result = name.substring(0, 8) + "...";
            } else {
                result = name;
            }
        }
        return result;
    }
}
