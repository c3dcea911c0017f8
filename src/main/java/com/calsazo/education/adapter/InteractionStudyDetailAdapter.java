package com.calsazo.education.adapter;

import android.app.Activity;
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
import com.calsazo.education.model.InteractionDetailData;
import com.calsazo.education.model.InteractionMessage;

import java.util.ArrayList;

/**
 * Messages of one teacher conversation. sendMsgUserType "1" is a teacher's message (left side,
 * teacher avatar and name), anything else the student's (right side); msgType "2" is a picture
 * whose url is the content, anything else text.
 */
public final class InteractionStudyDetailAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Null until setDetail. Before then messages is empty, so getCount is 0 and getView never
     * reads detail.
     */
    private InteractionDetailData detail;
    private ArrayList<InteractionMessage> messages = new ArrayList<InteractionMessage>();

    public InteractionStudyDetailAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void setDetail(InteractionDetailData detail) {
        this.detail = detail;
        // detail must be non-null. A null message list becomes empty, so getCount and getItem do
        // not throw.
        this.messages = detail.learnMessages != null ? detail.learnMessages : new ArrayList<InteractionMessage>();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        InteractionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interaction_detail, null);
            holder = new InteractionViewHolder(this, (byte) 0);
            // Each view is looked up once per inflated row, then reached through the tag on reuse.
            holder.container = (RelativeLayout) convertView.findViewById(R.id.interaction_detail_teacher);
            holder.avatar = (ImageView) convertView.findViewById(R.id.interaction_detail_teacher_avatar);
            holder.teacherName = (TextView) convertView.findViewById(R.id.interaction_detail_teacher_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.interaction_detail_teacher_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.interaction_detail_teacher_content);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.interaction_detail_teacher_picture);
            holder.replyContainer = (RelativeLayout) convertView.findViewById(R.id.interaction_detail_student);
            holder.replyAvatar = (ImageView) convertView.findViewById(R.id.interaction_detail_student_avatar);
            holder.replyName = (TextView) convertView.findViewById(R.id.interaction_detail_student_name);
            holder.replyTime = (TextView) convertView.findViewById(R.id.interaction_detail_student_time);
            holder.replyContent = (TextView) convertView.findViewById(R.id.interaction_detail_student_content);
            holder.replyPicture = (ImageView) convertView.findViewById(R.id.interaction_detail_student_picture);
            convertView.setTag(holder);
        } else {
            holder = (InteractionViewHolder) convertView.getTag();
        }
        InteractionMessage message = messages.get(position);
        boolean fromTeacher = "1".equals(message.sendMsgUserType);
        // Both containers are set every time because a recycled row may have shown the other side.
        holder.container.setVisibility(fromTeacher ? View.VISIBLE : View.GONE);
        holder.replyContainer.setVisibility(fromTeacher ? View.GONE : View.VISIBLE);
        if (fromTeacher) {
            // A missing teacher, or in the else branch a missing student, leaves the avatar url
            // and the name as null when they are passed on.
            bindMessage(message, holder.avatar, detail.teacher != null ? detail.teacher.teacherImgUrl : null,
                    holder.teacherName, detail.teacher != null ? detail.teacher.teacherName : null,
                    holder.timeText, holder.contentText, holder.pictureView);
        } else {
            bindMessage(message, holder.replyAvatar, detail.student != null ? detail.student.studentImgUrl : null,
                    holder.replyName, detail.student != null ? detail.student.studentName : null,
                    holder.replyTime, holder.replyContent, holder.replyPicture);
        }
        return convertView;
    }

    /**
     * Shared by both sides. The caller passes the teacher's or the student's views together with
     * the matching name and avatar.
     */
    private void bindMessage(InteractionMessage message, ImageView avatar, String avatarUrl, TextView name, String nameText,
            TextView time, TextView content, ImageView picture) {
        ImageLoader.getInstance().displayImage(avatarUrl, avatar, EDUApplication.avatarImageOptions);
        name.setText(nameText);
        // showTime is shown when present; createTime is used only when it is null.
        time.setText(message.showTime != null ? message.showTime : message.createTime);
        // Visibility is set both ways because rows are recycled. A picture row reused for text
        // would otherwise keep its picture.
        if ("2".equals(message.msgType)) {
            content.setVisibility(View.GONE);
            picture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.content, picture, EDUApplication.displayOptions,
                    new InteractionImageLoadingListener(this));
            // A new listener on every bind replaces the old one, so a recycled view opens this
            // message's picture.
            picture.setOnClickListener(new InteractionImageClickListener(this, message.content));
        } else {
            picture.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(message.content);
        }
    }
}
