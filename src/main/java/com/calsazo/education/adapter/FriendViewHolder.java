/*
 * Holds the sub-views of one friend list row, looked up once when the row is inflated and stored
 * as its tag. FriendAdapter.getView sets these fields directly and refills them when the row is
 * recycled, with no new search of the view tree.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FriendViewHolder {
    RelativeLayout itemLayout;
    RelativeLayout indicatorLayout;
    ImageView avatarImage;
    TextView nicknameText;
    ImageView genderImage;
    TextView schoolText;
    TextView friendCountText;
    TextView supportCountText;
    TextView buyExerciseText;
    TextView attentionTeacherText;
    TextView shareDynamicText;
    View bottomDivider;
    TextView timeText;
    TextView indicatorText;
    TextView actionText;
    TextView dynamicText;
    ImageView friendMarkImage;
    final FriendAdapter owner;

    public FriendViewHolder(FriendAdapter owner) {
        this.owner = owner;
    }
}
