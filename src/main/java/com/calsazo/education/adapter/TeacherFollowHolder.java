/*
 * Binds the follow button of a TeacherListAdapter row. initViews must run first to find the
 * button; bindItem then styles it for the item's follow state and attaches a FollowClickListener2
 * for that item.
 */
package com.calsazo.education.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calsazo.education.R;
import com.calsazo.education.model.TeacherItem;

public class TeacherFollowHolder extends TeacherViewHolder {
    public Button followButton;
    public RelativeLayout container;
    final TeacherListAdapter adapter;

    public TeacherFollowHolder(TeacherListAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void initViews(View convertView) {
        followButton = (Button) convertView.findViewById(R.id.teacher_follow_button);
        container = (RelativeLayout) convertView.findViewById(R.id.teacher_follow_container);
    }

    @Override
    public void bindItem(TeacherItem holder) {
        followButton.setVisibility(View.VISIBLE);
        // Both states set the text, the color and the background, so a recycled row shows only the
        // current item's state. The unfollowed state uses a color state list, so the text color
        // can change with the button's pressed and other states.
        if (holder.isFollowed) {
            followButton.setText("已关注");
            followButton.setTextColor(adapter.context.getResources().getColor(R.color.general_button_text));
            followButton.setBackgroundResource(R.drawable.bg_rounded_small_white);
        } else {
            followButton.setText("+关注");
            ColorStateList csl = adapter.context.getResources().getColorStateList(R.color.white_text_button_selector);
            followButton.setTextColor(csl);
            followButton.setBackgroundResource(R.drawable.bg_rounded_small_blue);
        }

        followButton.setOnClickListener(new FollowClickListener2(this, holder));
    }
}
