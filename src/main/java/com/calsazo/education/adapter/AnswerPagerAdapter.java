/*
 * Supplies a pager with one AnswerFragment per page out of a fixed page count. Each fragment is
 * created only when the pager first asks for its position, and is then cached in a list that
 * starts with one null slot per page. Every fragment gets the same shared answers list plus its
 * own position. getFragmentAt lets callers reach pages already built.
 */
package com.calsazo.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsazo.education.fragment.AnswerFragment;
import com.calsazo.education.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AnswerPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private ArrayList<AnswerFragment> fragments = new ArrayList<AnswerFragment>();
    private ArrayList<JSONObject> answers;
    
    public AnswerPagerAdapter(FragmentManager fm, int count, ArrayList<JSONObject> answers) {
        super(fm);
        this.answers = answers;
        // Negative counts are rejected; a count of zero gives an empty pager.
        if (0 > count) {
            throw new IndexOutOfBoundsException(
                    getClass().getSimpleName() + ".mCount should not be small than 0");
        }
        this.count = count;
        // Pre-filling null slots lets getItem and getFragmentAt read and set by position without
        // growing the list.
        for (int i = 0; i < this.count; i++) {
            this.fragments.add(i, null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (null == fragments.get(position)) {
            AnswerFragment fragment = AnswerFragment.newInstance();
            fragment.setAnswers(answers, position);
            fragments.set(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Indices at or beyond the page count are logged and give null; indices in range give null
     * until getItem has built that page.
     */
    public AnswerFragment getFragmentAt(int index) {
        AnswerFragment result = null;
        if (null != fragments && fragments.size() > index) {
            result = fragments.get(index);
        } else {
            Logger.logError(getClass().getSimpleName(), "index " + index + " out of bounds");
        }
        return result;
    }

}
