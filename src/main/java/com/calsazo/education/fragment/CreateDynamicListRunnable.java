/*
 * Creates the teacher dynamic list page on first run, appending it to the fragment's shared
 * fragments list and telling the pager adapter its pages changed.
 */
package com.calsazo.education.fragment;

final class CreateDynamicListRunnable implements Runnable {
    final CreateTabFragmentsRunnable parent;

    CreateDynamicListRunnable(CreateTabFragmentsRunnable createTabFragmentsRunnable) {
        this.parent = createTabFragmentsRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The field is re-checked here because the poster checked it only when posting, so a
        // second run adds no duplicate page.
        if (this.parent.fragment.dynamicFragment == null) {
            this.parent.fragment.dynamicFragment = new TeacherDynamicListFragment();
            this.parent.fragment.fragments.add(this.parent.fragment.dynamicFragment);
            this.parent.fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
