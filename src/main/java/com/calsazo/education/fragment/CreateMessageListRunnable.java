/*
 * Creates the teacher message list page on first run, appending it to the fragment's shared
 * fragments list and telling the pager adapter its pages changed.
 */
package com.calsazo.education.fragment;

final class CreateMessageListRunnable implements Runnable {
    final CreateTabFragmentsRunnable parent;

    CreateMessageListRunnable(CreateTabFragmentsRunnable createTabFragmentsRunnable) {
        this.parent = createTabFragmentsRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The field is re-checked here because the poster checked it only when posting, so a
        // second run adds no duplicate page.
        if (this.parent.fragment.messageFragment == null) {
            this.parent.fragment.messageFragment = new TeacherMessageListFragment();
            this.parent.fragment.fragments.add(this.parent.fragment.messageFragment);
            this.parent.fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
