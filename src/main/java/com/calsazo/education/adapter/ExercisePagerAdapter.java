/*
 * Supplies a two-page pager, with the subject fragment on page 0 and the collection fragment on
 * page 1. Each fragment is created the first time its page is requested and kept in a field, so
 * later requests for the same page return the same instance rather than a new one.
 */
package com.calsazo.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calsazo.education.fragment.ExerciseSubjectFragment;
import com.calsazo.education.fragment.MyCollectionFragment;
import com.calsazo.education.widget.FrameFragment;

public final class ExercisePagerAdapter extends FragmentStatePagerAdapter {
    ExerciseSubjectFragment subjectFragment;
    MyCollectionFragment collectionFragment;

    public ExercisePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FrameFragment fragment = null;
        switch (position) {
            case 0:
                if (null == subjectFragment) {
                    subjectFragment = new ExerciseSubjectFragment();
                }
                fragment = subjectFragment;
                break;
            case 1:
                if (null == collectionFragment) {
                    collectionFragment = new MyCollectionFragment();
                }
                fragment = collectionFragment;
                break;
            // Any position other than 0 or 1 returns null, and getCount of 2 keeps the pager from
            // asking for one.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
