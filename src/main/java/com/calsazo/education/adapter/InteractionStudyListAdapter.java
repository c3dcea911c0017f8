/*
 * Binds interaction study conversations to rows of R.layout.common_interaction_item. Each row
 * shows the teacher avatar, a formatted chat time, a preview of the last message, an offer-type
 * label with its description, and an unread badge. Rows are recycled through a StudyListViewHolder
 * kept in the view tag. The list can grow through addItems. Each avatar gets a
 * TeacherClickListener for that row's teacher id and a loading listener with empty hooks.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.InteractionStudyListItem;
import com.calsazo.education.util.TimeFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class InteractionStudyListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<InteractionStudyListItem> items;

    /**
     * A null list is replaced by an empty one, so getCount and getView never meet a null items
     * field.
     */
    public InteractionStudyListAdapter(Context context, ArrayList<InteractionStudyListItem> list) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (list != null)
            items = list;
        else
            items = new ArrayList<InteractionStudyListItem>();
    }

    /**
     * Appends in place to the same list that getItems returns, and ignores a null argument. It
     * does not call notifyDataSetChanged, so the caller must refresh the view.
     */
    public final void addItems(ArrayList<InteractionStudyListItem> itemsParam) {
        if (this.items != null && itemsParam != null) {
            items.addAll(itemsParam);
        }
    }

    public final ArrayList<InteractionStudyListItem> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, so AdapterView.getItemAtPosition also yields null; the row
     * models can be read through getItems.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        StudyListViewHolder viewHolder = null;
        // Only a freshly inflated row creates the holder and looks up its six child views. A
        // recycled convertView already carries its holder in the tag, which the line after this
        // block reads back in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_interaction_item, null);
            viewHolder = new StudyListViewHolder(this);
            convertView.setTag(viewHolder);

            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.interaction_item_teacher_logo);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.interaction_item_time_text);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.interaction_item_title_text);
            viewHolder.offerTypeText = (TextView) convertView.findViewById(R.id.interaction_item_type_text);
            viewHolder.offerDescText = (TextView) convertView.findViewById(R.id.interaction_item_desc_text);
            viewHolder.unreadCountText = (TextView) convertView.findViewById(R.id.interaction_item_count_text);

        }
        viewHolder = (StudyListViewHolder) convertView.getTag();

        InteractionStudyListItem curr = items.get(position);
        String teacherAvatarUrl = curr.teacherAvatarUrl;
        String teacherName = curr.teacherName;
        String createTime = curr.createTime;
        String content = curr.content;
        String contentWhole = teacherName + " : " + content;
        String msgType = curr.msgType;
        String offerType = curr.teacherOfferType;
        String teacherOfferDesc = curr.teacherOfferDesc;
        String unreadCount = curr.unReadMessageNumber;
        String teacherId = curr.teacherId;

        // createTime must be a decimal long string; an empty or non-numeric value throws
        // NumberFormatException and aborts the bind. The parsed value goes to
        // TimeFormatter.formatChatTime with scene 1.
        long createTimeLong = Long.parseLong(createTime);
        int timeScenes = 1;
        String timeString = TimeFormatter.formatChatTime(context, createTimeLong, timeScenes);
        viewHolder.timeText.setText(timeString);

        // 未读消息
        if ("0".equals(unreadCount))
        {
            // Only the exact string "0" hides the badge; any other value is shown as text and
            // makes the badge visible.
            viewHolder.unreadCountText.setVisibility(View.GONE);
        } else {
            viewHolder.unreadCountText.setText(unreadCount);
            viewHolder.unreadCountText.setVisibility(View.VISIBLE);
        }

        // 课件详情
        final int type = Integer.parseInt(offerType);
        // offerType is parsed as an int, and non-numeric text throws. The value 1 selects the
        // audio-explanation label, 2 the whiteboard-explanation label and 3 the courseware label;
        // any other value leaves the text view as it was.
        switch (type) {
            case 1:
                viewHolder.offerTypeText.setText("音频讲解 :");
                break;
            case 2:
                viewHolder.offerTypeText.setText("白板讲解 :");
                break;
            case 3:
                viewHolder.offerTypeText.setText("课件 :");
                break;
        }
        // msgType 1 shows "name : content" built above. For msgType 2, a teacher named A gives "A
        // : [ 图片 ]". Other values leave nameText untouched.
        int msg_type = Integer.parseInt(msgType);
        switch (msg_type) {
            case 1:
                viewHolder.nameText.setText(contentWhole);
                break;
            case 2:
                viewHolder.nameText.setText(teacherName + " : [ 图片 ]");
                break;
        }
        viewHolder.offerDescText.setText(teacherOfferDesc);

        // A new listener is attached on every bind, so a recycled avatar always opens the teacher
        // id of the row now shown.
        viewHolder.avatar.setOnClickListener(new TeacherClickListener(this, teacherId));
        // The avatar loads with the application's shared avatarImageOptions; the attached loading
        // listener adds no behavior.
        ImageLoader.getInstance().displayImage(teacherAvatarUrl, viewHolder.avatar, EDUApplication.avatarImageOptions, new TeacherAvatarLoadingListener(this));

        return convertView;
    }
}
