/*
 * Supplies the four pages of a friends pager. Positions 0 to 2 each get a new FindFriendFragment
 * set to type 3, 0 and 1, and position 3 gets a MyAddressListFragment. A state pager adapter may
 * destroy pages and rebuild them through getItem, so page setup belongs there. setPrimaryItem
 * tracks the shown page so that only it carries the visible hint.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calsazo.education.fragment.FindFriendFragment;
import com.calsazo.education.fragment.MyAddressListFragment;
import com.calsazo.education.widget.FrameFragment;

public final class FriendPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public FriendPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        FrameFragment fragment = null;
        FindFriendFragment friendFragment;

        switch (position) {
            case 0:
                friendFragment = new FindFriendFragment();
                fragment = friendFragment;
                friendFragment.setType(3);
                break;
            case 1:
                friendFragment = new FindFriendFragment();
                fragment = friendFragment;
                friendFragment.setType(0);
                break;
            case 2:
                friendFragment = new FindFriendFragment();
                fragment = friendFragment;
                friendFragment.setType(1);
                break;
            case 3:
                fragment = new MyAddressListFragment();
                break;
        }
        return fragment;
    }

    /**
     * The page last marked visible; null until the pager first reports a primary item.
     */
    private Fragment shownPage;

    /**
     * The page on screen is told it is visible, the one before that it no longer is, as the pager
     * adapters of later support libraries do (r7's does not): FindFriendFragment loads its list then.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment page = (Fragment) object;
        // The pager reports the same primary page again on later layout passes, and this check
        // keeps the hints from being resent each time.
        if (page != shownPage) {
            if (shownPage != null) {
                shownPage.setUserVisibleHint(false);
            }
            page.setUserVisibleHint(true);
            shownPage = page;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

}
