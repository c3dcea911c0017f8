/*
 * Serves a fixed list of FrameFragment pages to a ViewPager. The page count is the list size and
 * each position returns the fragment at that index; FragmentStatePagerAdapter saves and destroys
 * page state as pages leave the screen.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;
import java.util.List;

public final class FrameFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    List<FrameFragment> fragments;

    public FrameFragmentPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<FrameFragment> fragments)
    {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * The position must be inside the list; List.get throws for an index outside it.
     */
    public final Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    public final int getCount()
    {
        return this.fragments.size();
    }
}
