/*
 * Opens DynamicTeacherDetailActivity for a tapped teacher dynamic item, putting the item's
 * teacher_trend_id into the intent under the dynamic_id extra.
 */
package com.calsazo.education.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.activity.DynamicTeacherDetailActivity;
import com.calsazo.education.model.DynamicItem;

final class TeacherDynamicItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherDynamicListFragment fragment;

    TeacherDynamicItemClickListener(TeacherDynamicListFragment teacherDynamicListFragment) {
        this.fragment = teacherDynamicListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DynamicItem dynamicItem;
        // Nothing opens when the adapter is missing or empty, or when the item at position - 1 is
        // null. The offset of one maps click position 1 to adapter item 0.
        if (this.fragment.dynamicAdapter != null && this.fragment.dynamicAdapter.getCount() != 0 && (dynamicItem = (DynamicItem) this.fragment.dynamicAdapter.getItem(position - 1)) != null) {
            // The intent is built with the fragment's activity field as its context, but it is
            // started through the fragment itself.
            Intent intent = new Intent(this.fragment.activity, DynamicTeacherDetailActivity.class);
            intent.putExtra("dynamic_id", dynamicItem.getDynamicItemCommon().teacher_trend_id);
            this.fragment.startActivity(intent);
        }
    }
}
