/*
 * Opens a teacher's detail from the avatar of a TeacherAudioHolder row by passing the click to a
 * fresh TeacherDetailClickListener, built from the holder's adapter and the bound item.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.model.TeacherItem;

final class TeacherDetailClickListener2 implements View.OnClickListener {
    final TeacherAudioHolder owner;
    final TeacherItem item;

    TeacherDetailClickListener2(TeacherAudioHolder teacherAudioHolder, TeacherItem teacherItem) {
        this.owner = teacherAudioHolder;
        this.item = teacherItem;
    }

    @Override
    public final void onClick(View v) {
        new TeacherDetailClickListener(this.owner.adapter, this.item).onClick(v);
    }
}
