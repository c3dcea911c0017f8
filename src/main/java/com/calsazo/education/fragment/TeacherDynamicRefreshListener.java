/*
 * Drives loading of teacher dynamics from pull gestures. a() sets firstLoad and loads with a null
 * id. b() clears firstLoad and loads using the id of the last item in the adapter.
 */
package com.calsazo.education.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.education.model.DynamicItem;

final class TeacherDynamicRefreshListener implements m<ListView> {
    final TeacherDynamicListFragment fragment;

    TeacherDynamicRefreshListener(TeacherDynamicListFragment teacherDynamicListFragment) {
        this.fragment = teacherDynamicListFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        // firstLoad is set before loadDynamics is called, so the load already sees the new value.
        this.fragment.firstLoad = true;
        this.fragment.loadDynamics(null);
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        this.fragment.firstLoad = false;
        // An empty adapter has no last item, so b() requests nothing; with 10 items it passes the
        // id of item 9.
        DynamicItem dynamicItem = this.fragment.dynamicAdapter.getCount() == 0 ? null : (DynamicItem) this.fragment.dynamicAdapter.getItem(this.fragment.dynamicAdapter.getCount() - 1);
        if (dynamicItem != null) {
            this.fragment.loadDynamics(dynamicItem.getDynamicItemCommon().getId());
        }
    }
}
