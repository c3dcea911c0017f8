/*
 * Holds the views of one interaction detail row: the main message (container, avatar, teacher
 * name, time, content, picture) and a reply block with matching parts. Instances are made through
 * the two-argument constructor, which ignores its byte argument and delegates to the private one.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class InteractionViewHolder {
	private InteractionViewHolder(InteractionStudyDetailAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	InteractionViewHolder(InteractionStudyDetailAdapter outerAdapter, byte unused) {
		this(outerAdapter);
	}

	RelativeLayout container;
	ImageView avatar;
	TextView teacherName;
    TextView timeText;
    TextView contentText;
    ImageView pictureView;
    RelativeLayout replyContainer;
    ImageView replyAvatar;
    TextView replyName;
    TextView replyTime;
    TextView replyContent;
    ImageView replyPicture;
    
    final InteractionStudyDetailAdapter outerAdapter;
}
