/*
 * Holds the views of one inflated row for AnswerDetailAdapter2 and is stored as the row's tag, so
 * a recycled row is not searched again. The fields form three groups, one for each sub-layout the
 * adapter toggles: the prompt, the topic header, and the reply with its accept controls.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AnswerViewHolder {
    final AnswerDetailAdapter2 adapter;
    ImageView avatarView;
    RelativeLayout itemLayout;
    TextView nameView;
    TextView timeView;
    RelativeLayout firstItemLayout;
    ImageView firstAvatarView;
    TextView firstScoreView;
    TextView firstNameView;
    TextView firstTimeView;
    TextView firstGradeView;
    TextView firstContentView;
    ImageView firstImageView;
    RelativeLayout replyLayout;
    ImageView replyAvatarView;
    TextView replyNameView;
    TextView replyTimeView;
    TextView replyContentView;
    TextView acceptButton;
    TextView acceptedLabel;

    private AnswerViewHolder(AnswerDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    AnswerViewHolder(AnswerDetailAdapter2 adapter, byte b) {
        this(adapter);
    }
}
