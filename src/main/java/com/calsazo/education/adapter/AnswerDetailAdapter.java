/*
 * Backs the answer-detail list, turning a reply list plus one best-reply record into rows. The
 * last stored reply is shown first, and one extra banner row is added for the accept state.
 * getCount must run before getView, because it sets count, acceptIndex and hasAcceptedItem, which
 * getView and bindReplyView read to map a position to a reply. Each row inflates one layout and
 * shows only one section: question header, author follow-up, another user's reply, or banner.
 * Accepting starts in showAcceptDialog, and onSuccess/onFailure reload the answers and set the
 * activity result.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.ConfirmDialog;

import java.util.ArrayList;

public final class AnswerDetailAdapter extends BaseAdapter implements ApiListener{
    Context context;
    private ArrayList<ReplyItemNew> replies; 
    private LayoutInflater inflater;

    AnswerDetailActivity activity;

    private ReplyItemNew bestReply;

    public boolean isAcceptable = false;
    /**
     * Number of replies. Every getCount call refreshes it, and getView and bindReplyView read it
     * to reverse positions, so it is stale until getCount has run.
     */
    public int count;

    /**
     * The accept flags are held as the strings "true"/"false" and are only tested with
     * "true".equals, so a null is_accept counts as not accepted.
     */
    private String isAccept = "false"; 
    private String hasAcceptedItem = "false"; 
    private String acceptTimeValid = "false";
    private String bestReplyUserId;
    private String authorId;
    private String postScore;
    private String grade;
    private String subject;
    /**
     * itemCount is the row count last returned by getCount. acceptIndex is the index in replies of
     * the first reply older than the accept time, or -1 when there is none.
     */
    private int itemCount = 0;
    private int acceptIndex;

    /**
     * The context must be an AnswerDetailActivity, or the cast throws ClassCastException.
     * bestReply and its reply must be non-null because their fields are copied here once. Only
     * accept_time is read again later, by getCount.
     */
    public AnswerDetailAdapter(boolean acceptable, Context context , ArrayList<ReplyItemNew> replyList , ReplyItemNew bestReply){
        this.context = context;
        this.isAcceptable = acceptable;
        this.replies = replyList;
        this.activity = (AnswerDetailActivity) context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bestReply = bestReply;
        this.isAccept = bestReply.reply.is_accept;
        this.bestReplyUserId = bestReply.reply.best_reply_userId;
        this.authorId = bestReply.reply.author_id;
        this.postScore = bestReply.reply.post_score;
        this.grade = bestReply.reply.grade;
        this.subject = bestReply.reply.subject;
        // acceptTimeValid becomes "true" only for an accepted answer with an empty accept time. An
        // accepted answer with a time, or an unaccepted one, leaves it "false".
        if("true".equals(isAccept)){
            if(CharSequenceUtils.isEmpty(bestReply.reply.accept_time)){
                acceptTimeValid = "true";
            } else {
                acceptTimeValid = "false";
            }
        }
    }

    public final ArrayList<ReplyItemNew> getReplies() {
        return replies;
    }

    /**
     * Computes the row count and, as a side effect, the fields getView depends on. An accepted
     * answer without an accept time gets one row per reply. One with a time gets one extra banner
     * row if some reply is older than that time. An unaccepted answer gets an extra accept-prompt
     * row only with two or more replies: 3 replies give 4 rows, 1 reply gives 1.
     */
    @Override
    public final int getCount() {
        count = replies.size();
        if(count > 0){

        } else {
            itemCount = 0;
        }
        if("true".equals(isAccept)){
            if("true".equals(acceptTimeValid)){
                itemCount = count;
            } else {
                String acceptTime = bestReply.reply.accept_time;

                // first reply created before the accept time
                int index = -1;
                for(int i = 0; i < count; i++){
                    String createTime = replies.get(i).reply.createtime;
                    // createtime and accept_time are compared as strings, so this follows time
                    // order only for digit strings of equal length, e.g. "1500" < "1600". The scan
                    // stops at the first match in list order.
                    if(createTime.compareTo(acceptTime) < 0){
                        index = i;
                        break;
                    }
                }
                // Kept for getView, which puts the banner at position count - acceptIndex.
                acceptIndex = index;
                if(-1 != index){
                    hasAcceptedItem = "true";
                    itemCount = count + 1;
                } else {
                    hasAcceptedItem = "false";
                    itemCount = count;
                }
            }
        } else {
            if(count >= 2){
                itemCount = count + 1;
            } else {
                itemCount = count;
            }
        }

        return itemCount;
    }

    /**
     * Rows are not backed by item objects, so getItem returns null and getItemId returns 0.
     * Callers must not rely on either.
     */
    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Maps a list position to a row. A banner position shows the info section, and every other
     * position goes to bindReplyView. Positions past the banner are shifted down by one so each
     * reply still appears exactly once.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent){
        LayoutHolder holder;

        // New rows get a LayoutHolder caching every section's views on the tag, and recycled rows
        // reuse it. Each branch below therefore sets the sections' visibility explicitly.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_answer_cell, null);
            holder = new LayoutHolder(this, (byte) 0);

            convertView.setTag(holder);

            holder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.reply_item_row_layout);
            holder.titleView = (TextView)convertView.findViewById(R.id.reply_item_title);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.reply_item_subtitle); //time
            holder.iconView = (ImageView)convertView.findViewById(R.id.reply_item_icon);
            holder.footerLayout = (RelativeLayout)convertView.findViewById(R.id.reply_item_footer);
            holder.detailView = (TextView)convertView.findViewById(R.id.reply_item_detail);
            holder.extraView = (TextView)convertView.findViewById(R.id.reply_item_extra); //score
            holder.infoLayout = (LinearLayout)convertView.findViewById(R.id.reply_item_info_layout); //accept
            holder.infoView = (TextView)convertView.findViewById(R.id.reply_item_info);

            holder.actionLayout = (RelativeLayout)convertView.findViewById(R.id.answer_detail_action_header);
            holder.actionIcon = (ImageView)convertView.findViewById(R.id.answer_detail_action_icon);
            holder.actionLabel = (TextView)convertView.findViewById(R.id.answer_detail_action_label);
            holder.countView = (TextView)convertView.findViewById(R.id.answer_detail_count);
            holder.timeView = (TextView)convertView.findViewById(R.id.answer_detail_time);

            // 图片；
            holder.avatarView = (ImageView) convertView.findViewById(R.id.answer_detail_avatar);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);

            holder.sideLayout = (RelativeLayout)convertView.findViewById(R.id.answer_detail_side_header);
            holder.sideIcon = (ImageView)convertView.findViewById(R.id.answer_detail_side_icon);
            holder.sideTitle = (TextView)convertView.findViewById(R.id.answer_detail_side_title);
            holder.sideSubtitle = (TextView)convertView.findViewById(R.id.answer_detail_side_subtitle);
            holder.sideDetail = (TextView)convertView.findViewById(R.id.answer_detail_side_detail);
            holder.sideAvatar = (ImageView) convertView.findViewById(R.id.answer_side_avatar);
            holder.sideFooter = (LinearLayout) convertView.findViewById(R.id.answer_side_footer);
        }

        String mUserId = authorId;
        Context mContext = context;
        holder = (LayoutHolder) convertView.getTag();

        if("true".equals(isAccept)){
            if("true".equals(acceptTimeValid)){
                bindReplyView(position, holder, mContext);
            }else {
                Logger.logError("" , "position is " + position);
                if("true".equals(hasAcceptedItem)){
                    // Example with count 5 and acceptIndex 1, which gives index 4. Positions 0–3
                    // show replies[4] down to replies[1], and position 4 is the banner. Position 5
                    // binds 4, showing replies[0], the only reply older than the accept time.
                    int index = count - acceptIndex;
                    if(index == position){

                        // The banner hides every other section and is not clickable.
                        holder.rowLayout.setVisibility(View.GONE);
                        holder.infoLayout.setVisibility(View.VISIBLE);
                        holder.actionLayout.setVisibility(View.GONE);
                        holder.sideLayout.setVisibility(View.GONE);
                        holder.footerLayout.setVisibility(View.GONE);
                        holder.infoLayout.setClickable(false);
                        // The signed-in user id comes from the stored user object, falling back to
                        // AppPreferences.getUserId when that is empty.
                        String userId = AppPreferences.getUser(mContext).getUser_id();
                        userId = CharSequenceUtils.isEmpty(userId) ? AppPreferences.getUserId(mContext) : userId;
                        if (userId.equals(bestReply.author._id)){
                            // The text carries the post score only when bestReplyUserId equals the
                            // activity's authorId; otherwise it is the plain best-reply text,
                            // whichever user is signed in.
                            if (bestReplyUserId.equals(activity.authorId)) {
                                holder.infoView.setText(mContext.getString(R.string.answer_detail_best_reply_score, postScore));
                            } else {
                                holder.infoView.setText(mContext.getString(R.string.answer_detail_best_reply));
                            }
                        }else {
                            if (bestReplyUserId.equals(activity.authorId)) {
                                holder.infoView.setText(mContext.getString(R.string.answer_detail_best_reply_score, postScore));
                            } else {
                                holder.infoView.setText(mContext.getString(R.string.answer_detail_best_reply));
                            }
                        }
                    } else if(position < index){
                        bindReplyView(position, holder, mContext);
                    } else {
                        bindReplyView(position - 1, holder, mContext);
                    }
                } else {
                    bindReplyView(position, holder, mContext);
                }
            }

        } else {
            // With fewer than two replies getCount adds no extra row, so position never reaches
            // count and this prompt is not shown.
            if(count == position){
                holder.rowLayout.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.sideLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);

                String userId = AppPreferences.getUser(activity).getUser_id();
                userId = CharSequenceUtils.isEmpty(userId) ? AppPreferences.getUserId(activity) : userId;
                // Only the question's author gets the clickable accept text wired to
                // AcceptClickListener; anyone else sees the take-answer text.
                if (mUserId.equals(userId)) {
                    holder.infoView.setText(mContext.getString(R.string.answer_detail_accept_answer));
                    holder.infoView.setClickable(true);
                    holder.infoView.setOnClickListener(new AcceptClickListener(this));
                } else {
                    holder.infoView.setText(mContext.getString(R.string.answer_detail_take_answer));
                }
            } else if(count != position) {
                bindReplyView(position, holder, mContext);
            }
        }

        return convertView;
    }

    /**
     * Binds one reply using index count - position - 1, e.g. count 3, position 0 → replies[2].
     * Replies by the question author become either the question header or an author follow-up. The
     * header is used only for position 0 while the activity is loading. Replies by others use the
     * side section. An empty author id sets nothing, so a recycled row keeps its old contents.
     */
    private void bindReplyView(final int position, LayoutHolder holder, Context mContext) {
        String currentUserId = replies.get(count - position - 1).reply.author_id;
        String headIconUrl = replies.get(count - position - 1).author.profile_image_url;
        String loginName = replies.get(count - position - 1).author.loginname;
        String sex = replies.get(count - position - 1).author.gender;
        String createTime = replies.get(count - position - 1).reply.createtime;
        String content = replies.get(count - position - 1).reply.content;
        String imageUrl = replies.get(count - position - 1).reply.image_url;

        if (!CharSequenceUtils.isEmpty(currentUserId)){
            if (currentUserId.equals(authorId)){
                if(activity.loading && position == 0){
                    holder.rowLayout.setVisibility(View.VISIBLE);
                    holder.actionLayout.setVisibility(View.GONE);
                    holder.sideLayout.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.GONE);
                    // The footer shows only on the question row of an unaccepted answer that has
                    // exactly one reply.
                    if(1 == count && "false".equals(isAccept)){
                        holder.footerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.footerLayout.setVisibility(View.GONE);
                    }

                    // A non-empty createtime must be a decimal long, or Long.parseLong throws
                    // NumberFormatException.
                    if (!createTime.isEmpty()){
                        long time =  Long.parseLong(createTime);
                        holder.subtitleView.setText(TimeFormatter.formatRelativeTime(time , context));
                    } else {
                        holder.subtitleView.setText("");
                    }
                    holder.titleView.setText(content);
                    if (!CharSequenceUtils.isEmpty(content)) {
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(content);
                    } else {
                        holder.titleView.setVisibility(View.GONE);
                    }

                    String gradeName = "";
                    String subjectName = "";

                    // Grade and subject names are looked up in the application-wide maps by the
                    // codes copied from bestReply. Empty names become "", so with both empty the
                    // detail text is a single space.
                    if(null != EDUApplication.gradeMap){
                        gradeName = EDUApplication.gradeMap.get(grade);
                    } else {
                        gradeName = "";
                    }
                    if(null != EDUApplication.subjectMap){
                        subjectName = EDUApplication.subjectMap.get(subject);
                    } else {
                        subjectName = "";
                    }

                    gradeName = CharSequenceUtils.isEmpty(gradeName) ? "" : gradeName;
                    subjectName = CharSequenceUtils.isEmpty(subjectName) ? "" : subjectName;

                    holder.detailView.setText(gradeName + " " + subjectName);
                    holder.extraView.setText(context.getString(R.string.answer_detail_reward_score , postScore));
                    if(CharSequenceUtils.isEmpty(imageUrl)){
                        holder.iconView.setVisibility(View.GONE);
                    }else {
                        holder.iconView.setVisibility(View.VISIBLE);
                        // The image URL gets "v3" appended for loading. Tapping the image passes
                        // the unsuffixed URL to AnswerDetailImageClickListener.
                        ImageLoader.getInstance().displayImage(imageUrl + "v3", holder.iconView, EDUApplication.imageOptions, null);
                        holder.iconView.setOnClickListener(new AnswerDetailImageClickListener(this, imageUrl));
                    }
                } else {
                    holder.rowLayout.setVisibility(View.GONE);
                    holder.actionLayout.setVisibility(View.VISIBLE);
                    holder.sideLayout.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.footerLayout.setVisibility(View.GONE);

                    // Without an avatar URL a default drawable is chosen by gender: "2" gives
                    // avatar_def_male, "1" avatar_def_female, anything else avatar_def_other.
                    if (TextUtils.isEmpty(headIconUrl)) {
                        if ("2".equals(sex)) {
                            holder.actionIcon.setImageResource(R.drawable.avatar_def_male);
                        } else if ("1".equals(sex)) {
                            holder.actionIcon.setImageResource(R.drawable.avatar_def_female);
                        } else {
                            holder.actionIcon.setImageResource(R.drawable.avatar_def_other);
                        }
                    } else {
                        ImageLoader.getInstance().displayImage(headIconUrl, holder.actionIcon, EDUApplication.avatarOptions, null);
                    }
                    holder.actionLabel.setText(loginName);
                    if(!createTime.isEmpty()){
                        long time = Long.parseLong(createTime);
                        holder.countView.setText(TimeFormatter.formatRelativeTime(time, mContext));
                    } else {
                        // An empty time is shown as an empty label.
                        holder.countView.setText(createTime);
                    }
                    if (!CharSequenceUtils.isEmpty(content)) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeView.setText(content);
                    } else {
                        holder.timeView.setVisibility(View.GONE);
                    }

                    if (CharSequenceUtils.isEmpty(imageUrl)) {
                        holder.bottomLayout.setVisibility(View.GONE);
                    } else {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                        holder.avatarView.setOnClickListener(new ShowImageClickListener(this, imageUrl));
                        ImageLoader.getInstance().displayImage(imageUrl + "v3",holder.avatarView, EDUApplication.imageOptions, null);
                    }
                }
            } else {

                // Replies from anyone other than the question author use the side section,
                // following the same avatar, time, text and "v3" image rules as an author
                // follow-up.
                holder.rowLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.sideLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);

                if (TextUtils.isEmpty(headIconUrl)) {
                    if ("2".equals(sex)) {
                        holder.sideIcon.setImageResource(R.drawable.avatar_def_male);
                    } else if ("1".equals(sex)) {
                        holder.sideIcon.setImageResource(R.drawable.avatar_def_female);
                    } else {
                        holder.sideIcon.setImageResource(R.drawable.avatar_def_other);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(headIconUrl, holder.sideIcon, EDUApplication.avatarOptions, null);
                }
                holder.sideTitle.setText(loginName);
                if(!CharSequenceUtils.isEmpty(createTime)){
                    long time = Long.parseLong(createTime);
                    holder.sideSubtitle.setText(TimeFormatter.formatRelativeTime(time, mContext));
                } else {
                    holder.sideSubtitle.setText(createTime);
                }

                if (!CharSequenceUtils.isEmpty(content)) {
                    holder.sideDetail.setVisibility(View.VISIBLE);
                    holder.sideDetail.setText(content);
                } else {
                    holder.sideDetail.setVisibility(View.GONE);
                }

                if(CharSequenceUtils.isEmpty(imageUrl)){
                    holder.sideFooter.setVisibility(View.GONE);
                }else {
                    holder.sideFooter.setVisibility(View.VISIBLE);
                    holder.sideAvatar.setOnClickListener(new AnswerImageClickListener(this, imageUrl));
                    ImageLoader.getInstance().displayImage(imageUrl + "v3", holder.sideAvatar, EDUApplication.imageOptions, null);
                }
            }
        }
    }


    /**
     * Shows a confirm dialog before accepting; its confirm and cancel are handled by
     * PayConfirmListener with the given id and extra value.
     */
    public final void showAcceptDialog(String id, String extra) {
        new ConfirmDialog(activity, 1, "采纳此答案？", "取消", "采纳",
                new PayConfirmListener(this, id, extra)).show();
    }

    /**
     * After a successful request, the answers are reloaded and the activity's right button is made
     * unclickable.
     */
    @Override
    public final void onSuccess(Object result) {
        activity.fragment.loadAnswers(1, activity.answerId, 0);
        activity.mRightBtn.setClickable(false);

        // Both outcomes return RESULT_OK, so the caller tells them apart only by the "accept"
        // extra.
        Intent intent = new Intent();
        intent.putExtra("accept", "true");
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * On failure the right button is made clickable again.
     */
    @Override
    public final void onFailure(Object error) {
        activity.mRightBtn.setClickable(true);

        Intent intent = new Intent();
        intent.putExtra("accept", "false");
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
