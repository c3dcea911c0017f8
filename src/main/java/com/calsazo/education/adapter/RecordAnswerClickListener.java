package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.model.TeacherItem;

/**
 * Purchase click handler; it keeps the item it was built with, so the holder rebinds a new one on
 * each bind.
 */
final class RecordAnswerClickListener implements View.OnClickListener {
    final TeacherAudioHolder owner;
    final TeacherItem item;

    RecordAnswerClickListener(TeacherAudioHolder teacherAudioHolder, TeacherItem teacherItem) {
        this.owner = teacherAudioHolder;
        this.item = teacherItem;
    }

    @Override
    public final void onClick(View v) {
        this.owner.adapter.purchaseAudio(this.item);
    }
}
