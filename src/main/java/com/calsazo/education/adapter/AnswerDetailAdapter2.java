/*
 * Fills a list with one topic and its replies. Row 0 shows the topic, each later row shows one
 * reply, and when there are no replies a single prompt row follows the topic. Every row inflates
 * the same layout, and getView shows only one of its three sub-layouts: the topic header, the
 * reply, or the prompt. On a reply row, an enabled accept button opens a confirm dialog through
 * showAcceptDialog. Confirming sends the request with this adapter as listener, and onSuccess
 * reloads the first page of replies through the fragment. getCount must run before getView,
 * because it sets the flag that tells reply rows apart from the prompt row.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.activity.SubjectDetailActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.SubjectDetailFragment;
import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.calsazo.education.model.PostItemNew;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.ConfirmDialog;

public final class AnswerDetailAdapter2 extends BaseAdapter implements ApiListener {
    Context context;
    SubjectDetailActivity activity;
    /**
     * Response whose result carries the topics list, of which only the first entry is used, and
     * the replies list.
     */
    public AnswerDetailOuterWhole answer;
    private SubjectDetailFragment fragment;
    private LayoutInflater inflater;
    /**
     * Topic id, stored each time row 0 is bound; used as the topic for accepting and for reloading
     * replies.
     */
    private String topicId = "";
    /**
     * Stays -1 until a confirm copies currentPosition into it.
     */
    int acceptedPosition = -1;
    /**
     * String flag compared against "true", read from the first topic's is_accept and set to "true"
     * after an accept succeeds.
     */
    private String isAccepted = "false";
    /**
     * Written when row 0 binds and read by ShowImageClickListener2 when the topic image is tapped.
     */
    String topicImageUrl = "";
    /**
     * Per-row scratch values, overwritten while each row is bound.
     */
    private String avatarUrl = "";
    private String replyImageUrl = "";
    /**
     * Set by getCount; getView relies on it to tell a reply row from the prompt row.
     */
    private boolean hasReplies = false;
    /**
     * "true" lets reply rows show an accept button; "false" puts the waiting text on the prompt
     * row.
     */
    public String canAccept = "false";
    /**
     * Position of the row that getView bound most recently.
     */
    int currentPosition;

    /**
     * The context is cast to SubjectDetailActivity, and answer.result.topics must have at least
     * one entry because the constructor reads get(0).
     */
    public AnswerDetailAdapter2(SubjectDetailFragment fragment, Context context, AnswerDetailOuterWhole answer, String canAccept) {
        this.fragment = fragment;
        this.answer = answer;
        this.context = context;
        this.activity = (SubjectDetailActivity) context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.isAccepted = answer.result.topics.get(0).topic.is_accept;
        this.canAccept = canAccept;
    }

    @Override
    public final int getCount() {
        // A null or empty reply list still yields 2 rows, the topic and the prompt; 3 replies
        // yield 4 rows, the topic and one row per reply.
        if (this.answer.result.replies == null || this.answer.result.replies.size() == 0) {
            this.hasReplies = false;
            return 2;
        }
        this.hasReplies = true;
        return this.answer.result.replies.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are looked up by position in getView, so there is no item object or stable id.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are found once per inflation and cached in the holder tag; recycled views reuse
        // that tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.answer_detail_outer_item_new2, null);
            // The byte argument only picks the package-visible constructor.
            AnswerViewHolder holder = new AnswerViewHolder(this, (byte) 0);
            convertView.setTag(holder);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.study_topic_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name_tx);
            holder.timeView = (TextView) convertView.findViewById(R.id.study_topic_timestamp);
            holder.firstItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.firstAvatarView = (ImageView) convertView.findViewById(R.id.iv_topic_photo);
            holder.firstScoreView = (TextView) convertView.findViewById(R.id.tv_subject_score);
            holder.firstNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.firstTimeView = (TextView) convertView.findViewById(R.id.tv_topic_timestamp);
            holder.firstGradeView = (TextView) convertView.findViewById(R.id.tv_subject_info);
            holder.firstContentView = (TextView) convertView.findViewById(R.id.tv_subject_content);
            holder.firstImageView = (ImageView) convertView.findViewById(R.id.customized_imagecontainer);
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.ll_answer);
            holder.replyAvatarView = (ImageView) convertView.findViewById(R.id.study_answer_avatar);
            holder.replyNameView = (TextView) convertView.findViewById(R.id.reply_user_name_tx);
            holder.replyTimeView = (TextView) convertView.findViewById(R.id.study_answer_timestamp);
            holder.replyContentView = (TextView) convertView.findViewById(R.id.study_answer_content);
            holder.acceptButton = (TextView) convertView.findViewById(R.id.accept_answer_button);
            holder.acceptedLabel = (TextView) convertView.findViewById(R.id.answer_accepted);
        }
        // Id of the user whose reply was accepted, empty while none is
        String userId = this.answer.result.topics.size() != 0 && this.answer.result.topics.get(0).topic.is_accept.equals("true")
                ? this.answer.result.topics.get(0).topic.best_reply_userid : "";
        Context outerContext = this.context;
        AnswerViewHolder innerHolder = (AnswerViewHolder) convertView.getTag();
        String userName = "";
        String time = "";
        String gender = "";
        String subject;
        String grade;
        String score;
        String reply_Id;
        String content;
        // Picks the data source by position: 0 is the topic, and with replies position n is
        // replies.get(n - 1), so position 2 reads reply index 1. Otherwise it is the prompt row,
        // whose strings stay empty.
        if (position == 0) {
            PostItemNew subItem = this.answer.result.topics.get(0);
            this.avatarUrl = subItem.author.profile_image_url;
            userName = subItem.author.loginname;
            time = subItem.topic.createtime;
            content = subItem.topic.content;
            this.topicId = subItem.topic._id;
            score = subItem.topic.score;
            grade = subItem.topic.grade;
            subject = subItem.topic.subject;
            gender = subItem.author.gender;
            this.topicImageUrl = subItem.topic.image_url;
            reply_Id = "";
        } else if (this.hasReplies) {
            ReplyItemNew replyItem = this.answer.result.replies.get(position - 1);
            this.avatarUrl = replyItem.author.profile_image_url;
            userName = replyItem.author.loginname;
            time = replyItem.reply.createtime;
            content = replyItem.reply.content;
            // The reply author's id; it is compared with best_reply_userid to find the accepted
            // reply.
            reply_Id = replyItem.reply.author_id;
            gender = replyItem.author.gender;
            this.replyImageUrl = replyItem.reply.image_url;
            subject = "";
            grade = "";
            score = "";
        } else {
            grade = "";
            score = "";
            reply_Id = "";
            content = "";
            subject = "";
        }
        // Topic id from the latest row 0 binding, passed to the accept listener as the topic.
        String reply_Id2 = this.topicId;
        this.currentPosition = position;
        if (position == 0) {
            innerHolder.firstItemLayout.setVisibility(View.VISIBLE);
            innerHolder.replyLayout.setVisibility(View.GONE);
            innerHolder.itemLayout.setVisibility(View.GONE);
            // With no avatar URL, the gender code picks a placeholder: "2" female, "1" male,
            // anything else unknown.
            if (TextUtils.isEmpty(this.avatarUrl)) {
                if ("2".equals(gender)) {
                    innerHolder.firstAvatarView.setImageResource(R.drawable.female_unlogin);
                } else if ("1".equals(gender)) {
                    innerHolder.firstAvatarView.setImageResource(R.drawable.male_unlogin);
                } else {
                    innerHolder.firstAvatarView.setImageResource(R.drawable.gender_unkown_unlogin);
                }
            } else {
                ImageLoader.getInstance().displayImage(this.avatarUrl, innerHolder.firstAvatarView, EDUApplication.avatarOptions, null);
            }
            innerHolder.firstNameView.setText(userName);
            innerHolder.firstScoreView.setText("积分" + score);
            if (!CharSequenceUtils.isEmpty(time)) {
                // A non-empty time is parsed as a long, so a non-numeric value throws
                // NumberFormatException.
                long t = Long.parseLong(time);
                innerHolder.firstTimeView.setText(TimeFormatter.formatRelativeTime(t, outerContext));
            } else {
                innerHolder.firstTimeView.setText(time);
            }
            // Grade and subject codes are turned into display names through application-wide maps;
            // a null map or a missing code gives an empty string.
            if (EDUApplication.gradeMap != null) {
                grade = EDUApplication.gradeMap.get(grade);
            } else {
                grade = "";
            }
            if (EDUApplication.subjectMap != null) {
                subject = EDUApplication.subjectMap.get(subject);
            } else {
                subject = "";
            }
            if (CharSequenceUtils.isEmpty(grade)) {
                grade = "";
            }
            if (CharSequenceUtils.isEmpty(subject)) {
                subject = "";
            }
            innerHolder.firstGradeView.setText(grade + " " + subject);
            innerHolder.firstContentView.setText(content);
            if (CharSequenceUtils.isEmpty(this.topicImageUrl)) {
                innerHolder.firstImageView.setVisibility(View.GONE);
            } else {
                innerHolder.firstImageView.setOnClickListener(new ShowImageClickListener2(this));
                innerHolder.firstImageView.setVisibility(View.VISIBLE);
                // The image loaded into the row is the stored URL with "v3" appended, while a tap
                // opens the plain topicImageUrl.
                ImageLoader.getInstance().displayImage(this.topicImageUrl + "v3", innerHolder.firstImageView, EDUApplication.imageOptions, null);
            }
        } else if (!this.hasReplies && 1 == position) {
            innerHolder.itemLayout.setVisibility(View.VISIBLE);
            innerHolder.firstItemLayout.setVisibility(View.GONE);
            innerHolder.replyLayout.setVisibility(View.GONE);
            if ("false".equals(this.canAccept)) {
                innerHolder.nameView.setText("楼主正在等你回答");
                innerHolder.timeView.setVisibility(View.GONE);
            }
        } else {
            innerHolder.firstItemLayout.setVisibility(View.GONE);
            innerHolder.replyLayout.setVisibility(View.VISIBLE);
            innerHolder.itemLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.avatarUrl)) {
                if ("2".equals(gender)) {
                    innerHolder.replyAvatarView.setImageResource(R.drawable.female_unlogin);
                } else if ("1".equals(gender)) {
                    innerHolder.replyAvatarView.setImageResource(R.drawable.male_unlogin);
                } else {
                    innerHolder.replyAvatarView.setImageResource(R.drawable.gender_unkown_unlogin);
                }
            } else {
                ImageLoader.getInstance().displayImage(this.avatarUrl, innerHolder.replyAvatarView, EDUApplication.avatarOptions, null);
            }
            innerHolder.replyNameView.setText(userName);
            if (!time.isEmpty()) {
                long t2 = Long.parseLong(time);
                innerHolder.replyTimeView.setText(TimeFormatter.formatRelativeTime(t2, outerContext));
            } else {
                innerHolder.replyTimeView.setText("");
            }
            // Once the topic is accepted, no reply row shows the button, and only the reply whose
            // author id equals best_reply_userid shows the accepted label. While it is unaccepted,
            // the button appears only if canAccept is "true".
            if ("true".equals(this.isAccepted)) {
                if (!userId.equals(reply_Id)) {
                    innerHolder.acceptButton.setVisibility(View.GONE);
                    innerHolder.acceptedLabel.setVisibility(View.GONE);
                } else {
                    innerHolder.acceptButton.setVisibility(View.GONE);
                    innerHolder.acceptedLabel.setVisibility(View.VISIBLE);
                }
            } else if ("true".equals(this.canAccept)) {
                innerHolder.acceptedLabel.setVisibility(View.GONE);
                innerHolder.acceptButton.setVisibility(View.VISIBLE);
                innerHolder.acceptButton.setText("等待采纳");
                ColorStateList colors = this.context.getResources().getColorStateList(R.color.shoucang_text);
                innerHolder.acceptButton.setTextColor(colors);
                innerHolder.acceptButton.setBackgroundResource(R.drawable.shoucangbtn);
                // The listener gets this reply's author id and the topic id.
                innerHolder.acceptButton.setOnClickListener(new AcceptClickListener(this, reply_Id, reply_Id2));
            } else {
                innerHolder.acceptedLabel.setVisibility(View.GONE);
                innerHolder.acceptButton.setVisibility(View.GONE);
            }
            // A reply that carries an image shows an "[图片]" prefix before its text instead of the
            // image itself.
            if (!CharSequenceUtils.isEmpty(this.replyImageUrl)) {
                innerHolder.replyContentView.setText("[图片]" + content);
            } else {
                innerHolder.replyContentView.setText(content);
            }
        }
        return convertView;
    }

    /**
     * Only shows the dialog; AcceptConfirmListener2 sends the request when the user confirms.
     */
    public final void showAcceptDialog(String answerUserId, String answerId) {
        new ConfirmDialog(this.activity, 1, "采纳此答案？", "取消", "采纳", new AcceptConfirmListener2(this, answerUserId, answerId)).show();
    }

    @Override // com.calsazo.education.api.ApiListener
    public final void onSuccess(Object response) {
        // Resets the fragment to page 1 before reloading replies, so the list shows the updated
        // accept state. isAccepted becomes "true", so the next bind hides the accept buttons.
        this.fragment.pageIndex = 1;
        this.fragment.loadReplies(1, this.fragment.pageIndex, this.topicId);
        this.isAccepted = "true";
    }

    /**
     * A failed accept leaves isAccepted and the list unchanged, with no feedback.
     */
    @Override // com.calsazo.education.api.ApiListener
    public final void onFailure(Object t) {
    }
}
