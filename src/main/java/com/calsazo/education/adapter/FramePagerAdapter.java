/*
 * Serves a fixed list of FrameFragment pages to a ViewPager by position. When a page is destroyed,
 * it first removes the fragment through that fragment's own manager and then calls the base class.
 * The commit allows state loss, so it does not throw if it runs after the host's state is saved.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

public final class FramePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<FrameFragment> fragments;
    private Context context;

    public FramePagerAdapter(FragmentManager fm, Context context, ArrayList<FrameFragment> list) {
        super(fm);
        this.context = context;
        this.fragments = list;
    }

    public final Fragment getItem(int position) {
        // Returns the stored instance itself, so the list must hold one fragment per page for the
        // whole life of the pager.
        return this.fragments.get(position);
    }

    public final int getCount() {
        return this.fragments.size();
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        FragmentManager fm = ((Fragment) object).getFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.remove((Fragment) object);
        t.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }
}
