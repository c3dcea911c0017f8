package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.util.CommonUtils;

public final class TeacherAudioHolder extends TeacherViewHolder {
    public TextView titleText;
    public TextView statusText;
    public ImageView actionIcon;
    final TeacherListAdapter adapter;

    public TeacherAudioHolder(TeacherListAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public final void initViews(View convertView) {
        actionIcon = (ImageView) convertView.findViewById(R.id.teacher_audio_icon);
        titleText = (TextView) convertView.findViewById(R.id.teacher_audio_title);
        statusText = (TextView) convertView.findViewById(R.id.teacher_audio_price);
    }

    @Override
    public final void bindItem(TeacherItem holder) {
        int copyright = 1;         //版权等级
        boolean bought = false;    //是否购买过
        boolean hasOfflineAudio = false; //是否离线

        if (holder.audioInfo != null) {
            copyright = holder.audioInfo.copyright;
            bought = holder.audioInfo.hasBuy;
            hasOfflineAudio = holder.audioInfo.offline;
        }

        // avatarView comes from TeacherViewHolder; a new listener on each bind opens the detail
        // for the current item.
        avatarView.setOnClickListener(new TeacherDetailClickListener2(this, holder));

        // Branches are checked in order and the first match wins. Example: hasAsk false, hasAudio
        // true and offline true skip the three asked branches and the online-audio branch, so with
        // teacherIdentify 2 and star 1 the item lands on 暂无星级.
        if (holder.hasAsk && !holder.hasAudio) {
            actionIcon.setBackgroundResource(R.drawable.audio_help_solved_mark);
            actionIcon.setClickable(false);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("有讲解通知你");
        }

        else if (holder.hasAsk && holder.hasAudio && hasOfflineAudio) {
            actionIcon.setBackgroundResource(R.drawable.audio_help_solved_mark);
            actionIcon.setClickable(false);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("有讲解通知你");
        }

        else if (holder.hasAsk && holder.hasAudio && !hasOfflineAudio) {
            // Asked items with audio that is not offline show the half mark and a non-clickable
            // icon.
            actionIcon.setBackgroundResource(R.drawable.audio_help_half_mark);
            actionIcon.setClickable(false);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("回详情页查看");
        }

        else if (holder.hasAudio && !hasOfflineAudio) {
            // Reached only when hasAsk is false, since every asked case is handled above.
            if (bought) {// 已经买了
                actionIcon.setBackgroundResource(R.drawable.audio_help_half_mark);
                actionIcon.setClickable(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("回详情页查看");
            }

            // 没有买过
            else {
                if (copyright != 1 && !CommonUtils.isTeacherAccount(adapter.context)) {
                    actionIcon.setBackgroundResource(R.drawable.audio_help_unsolve_mark);
                    actionIcon.setClickable(true);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("己录制该题");
                    adapter.setAskClickListener(actionIcon, holder, true);
                } else {
                    actionIcon.setBackgroundResource(R.drawable.record_answer_selector);
                    actionIcon.setClickable(true);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("己录制该题");
                    actionIcon.setOnClickListener(new RecordAnswerClickListener(this, holder));
                }
            }
        }

        // 星级低于3时显示“暂无星级”
        else if (holder.teacherIdentify == 2 && holder.star < 3) {
            actionIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            actionIcon.setClickable(false);
            actionIcon.setBackgroundResource(R.drawable.audio_help_star_none);
            statusText.setText("暂无星级");
        }

        else if (!holder.isFree) {
            // Non-free items show a locked, non-clickable icon and hide the status text with
            // INVISIBLE, which keeps its space in the layout.
            actionIcon.setVisibility(View.VISIBLE);
            actionIcon.setClickable(false);
            actionIcon.setBackgroundResource(R.drawable.record_answer_locked);
            statusText.setVisibility(View.INVISIBLE);
        }

        else {
            // Free items fall through to here and get setAskClickListener with false.
            statusText.setVisibility(View.INVISIBLE);
            actionIcon.setVisibility(View.VISIBLE);
            actionIcon.setClickable(true);
            actionIcon.setBackgroundResource(R.drawable.record_answer_free_selector);
            adapter.setAskClickListener(actionIcon, holder, false);
        }
    }
}
