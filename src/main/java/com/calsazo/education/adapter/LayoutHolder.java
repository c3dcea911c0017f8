/*
 * Plain holder for the views of one AnswerDetailAdapter row, keeping a reference to that adapter.
 * Every view field starts null and is filled by whatever code builds the row.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LayoutHolder {
    final AnswerDetailAdapter adapter;
    LinearLayout bottomLayout;
    TextView countView;
    LinearLayout infoLayout;
    TextView extraView;
    RelativeLayout rowLayout;
    TextView timeView;
    TextView titleView;
    TextView infoView;
    RelativeLayout footerLayout;
    RelativeLayout sideLayout;
    TextView sideTitle;
    TextView sideDetail;
    ImageView sideAvatar;
    TextView sideSubtitle;
    LinearLayout sideFooter;
    RelativeLayout actionLayout;
    ImageView actionIcon;
    TextView actionLabel;
    ImageView iconView;
    ImageView avatarView;
    ImageView sideIcon;
    TextView subtitleView;
    TextView detailView;

    private LayoutHolder(AnswerDetailAdapter answerDetailAdapter) {
        this.adapter = answerDetailAdapter;
    }

    /**
     * The byte argument is never read. This package-visible constructor only forwards to the
     * private one, which is the only place the adapter field is set.
     */
    LayoutHolder(AnswerDetailAdapter answerDetailAdapter, byte b) {
        this(answerDetailAdapter);
    }
}
