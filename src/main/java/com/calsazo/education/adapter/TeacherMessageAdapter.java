/*
 * Shows the messages on a teacher's page or in a single thread, keeping the rows in a LinkedList
 * that callers fill with setMessages. listType selects the mode: 0 shows reply counts and opens a
 * thread on a row tap, and 1 can show a delete button on each message. As this adapter's
 * ApiListener, onSuccess receives confirmed deletes, drops the message, posts a
 * MessageAddRemoveEvent and finishes the hosting Activity. onClick handles avatar taps through a
 * position stored as the view's tag.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.MessageAddRemoveEvent;
import com.calsazo.education.model.MessageRemoveModel;
import com.calsazo.education.model.TeacherMessageListItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class TeacherMessageAdapter extends BaseAdapter implements View.OnClickListener, ApiListener {
    Context context;
    /**
     * Set only by the five-argument constructor; together with listType 1 and an item's canDelete,
     * it makes the delete button appear.
     */
    boolean deletable = false;
    /**
     * fromDetail and eventTag both go into the MessageAddRemoveEvent posted after a delete.
     */
    boolean fromDetail = false;
    String eventTag = "";
    /**
     * Chooses between the teacher and plain row layouts and bubble backgrounds; replyCountText and
     * deleteButton are looked up only in the teacher layout.
     */
    private boolean isTeacherMode = true;
    private LayoutInflater inflater = null;
    LinkedList<TeacherMessageListItem> messages;
    int listType = 0;
    private boolean showReplyCount = true;

    public TeacherMessageAdapter(Context context, int i, boolean isTeacher) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = new LinkedList<>();
        this.listType = i;
        this.isTeacherMode = isTeacher;
    }

    public TeacherMessageAdapter(Context context, int i, boolean isTeacher, boolean isFromDetail, boolean showReplyCount) {
        // This constructor always passes true for teacher mode, and stores its isTeacher argument
        // as deletable instead.
        this(context, i, true);
        this.deletable = isTeacher;
        this.fromDetail = isFromDetail;
        this.showReplyCount = showReplyCount;
    }

    public final LinkedList<TeacherMessageListItem> getMessages() {
        return this.messages;
    }

    public final void setMessages(ArrayList<TeacherMessageListItem> messages) {
        // Copies into the existing list without notifying, so callers must call
        // notifyDataSetChanged afterwards; the list returned by getMessages stays the same object.
        this.messages.clear();
        this.messages.addAll(messages);
    }

    public final void clearMessages() {
        this.messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.messages.size();
    }

    @Override
    public final Object getItem(int arg1) {
        // getItem returns null and getItemId returns 0 for every position, so callers have to read
        // rows through getMessages.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageItemHolder holder;
        // The layout is chosen only when a row is inflated; isTeacherMode does not change after
        // construction, so recycled rows always match the current mode.
        if (convertView == null) {
            if (this.isTeacherMode) {
                convertView = this.inflater.inflate(R.layout.custom_layout_answerdetail_single_message_teacher, null);
            } else {
                convertView = this.inflater.inflate(R.layout.custom_layout_answerdetail_single_message, null);
            }

            holder = new MessageItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.teacher_reply_teacher_name);
            holder.bubbleView = (TextView) convertView.findViewById(R.id.teacher_reply_chat_bubble);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.teacher_reply_teacher_pic);
            if (this.isTeacherMode) {
                holder.replyCountText = (TextView) convertView.findViewById(R.id.teacher_reply_btn);
                if (this.showReplyCount) {
                    holder.replyCountText.setVisibility(View.VISIBLE);
                } else {
                    holder.replyCountText.setVisibility(View.GONE);
                }
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.teacher_reply_teacher_delete);
            }
            holder.timeText = (TextView) convertView.findViewById(R.id.teacher_reply_time);
            convertView.setTag(holder);
        } else {
            holder = (MessageItemHolder) convertView.getTag();
        }

        TeacherMessageListItem item = this.messages.get(position);
        
        // Type 2 rows show the teacher's avatar, name and blue name color; every other type shows
        // the student's. The bubble background also depends on teacher mode.
        if (item.type == 2) {
            ImageLoader.getInstance().displayImage(item.teacherImageUrl, holder.avatarView, EDUApplication.teacherAvatarOptions, null);
            holder.nameText.setText(item.teacherName);
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.general_common_blue));
            if (this.isTeacherMode) {
                holder.bubbleView.setBackgroundResource(R.drawable.answer_detail_teacher_bubble);
            } else {
                holder.bubbleView.setBackgroundResource(R.drawable.answer_detail_teacher_bubble_last);
            }
        } else {
            ImageLoader.getInstance().displayImage(item.studentImageUrl, holder.avatarView, EDUApplication.studentAvatarOptions, null);
            holder.nameText.setText(item.studentName);
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.answer_detail_student_name_color));
            if(this.isTeacherMode){
                holder.bubbleView.setBackgroundResource(R.drawable.answer_detail_student_bubble);
            }else{
                holder.bubbleView.setBackgroundResource(R.drawable.answer_detail_student_bubble_last);
            }
        }
        
        holder.bubbleView.setText(item.emojiContent);
        holder.timeText.setText(item.createTimeListStr);

        // Example: listType 1, deletable true and canDelete false take the second branch and hide
        // the button; with deletable false neither branch runs and the button is left as it was.
        if (1 == this.listType && this.deletable && item.canDelete) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this, item));
        } else if (1 == this.listType && this.deletable) {
            // 复用的行不能留下上一条留言的删除按钮
            holder.deleteButton.setVisibility(View.GONE);
        }

        // In mode 0 the reply count appears only when it is nonzero, so 3 shows as 回复 3. A row tap
        // opens the thread through MessageOpenClickListener.
        if (this.listType == 0) {
            if (item.replyCount == 0) {
                holder.replyCountText.setVisibility(View.GONE);
            } else {
                holder.replyCountText.setVisibility(View.VISIBLE);
                holder.replyCountText.setText("回复 " + item.replyCount);
            }
            convertView.setOnClickListener(new MessageOpenClickListener(this, item));
        } else if (1 == this.listType && this.isTeacherMode) {
            // In mode 1 with the teacher layout the count is always written, even when it is zero.
            holder.replyCountText.setText("回复 " + item.replyCount);
        }

        return convertView;
    }

    @Override
    public final void onSuccess(Object object) {
        // Only delete replies are handled; any other success object is ignored.
        if (object instanceof MessageRemoveModel) {
            MessageRemoveModel rm = (MessageRemoveModel) object;
            if (!(this.messages == null || this.messages.size() <= 0)) {
                Iterator<TeacherMessageListItem> iterator = this.messages.iterator();
                
                while (iterator.hasNext()) {
                    TeacherMessageListItem item = iterator.next();
                    if (item.id.equals(rm.messageId)) {
                        // The loop stops right after removing through the list, so the iterator is
                        // not used again once the list has changed; only the first message with a
                        // matching id is removed.
                        this.messages.remove(item);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            // The event is posted and the screen is finished even when no id matched; finishing
            // requires the context to be an Activity.
            MessageAddRemoveEvent messageL = new MessageAddRemoveEvent(this.fromDetail, false, this.eventTag);
            EventBus.getDefault().post(messageL);
            ((Activity) this.context).finish();
        }
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_reply_teacher_pic:
                // The avatar view is expected to carry its row position as an Integer tag.
                int position = (Integer) v.getTag();
                if (this.messages != null && this.messages.get(position) != null) {
                    TeacherMessageListItem item = this.messages.get(position);
                    // Teacher-authored messages (type 2) open TeacherDetailNewActivity; all others
                    // start FriendDetailNewActivity for the student id, with 0 as the second
                    // argument.
                    if (2 == item.type) {
                        TeacherDetailNewActivity.start((Activity) this.context, item.teacherId);
                        break;
                    }
                    FriendDetailNewActivity.start((Activity) this.context, item.studentId, 0);
                    break;
                }
                break;
        }
    }
}
