/*
 * Fills the fragment's shared keys array with "10" and a page number, then runs a new VipLoadTask
 * on it.
 */
package com.calsazo.education.fragment;

import android.widget.ListView;

final class VipRefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {
    VipRefreshListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    final VipFragment fragment;

    @Override
    public void a() {
        fragment.keys[0] = "10";
        fragment.keys[1] = "1";
        new VipLoadTask(fragment).execute(fragment.keys);
    }

    @Override
    public void b() {
        int count = fragment.adapter.getCount();
        fragment.keys[0] = "10";
        // The next page comes from the item count: 10 items gives 9/10+2 = 2, and 20 items gives
        // 19/10+2 = 3.
        fragment.keys[1] = (((count - 1) / 10) + 2) + "";
        new VipLoadTask(fragment).execute(fragment.keys);
    }
}
