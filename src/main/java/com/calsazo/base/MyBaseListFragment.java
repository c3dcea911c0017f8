/*
 * List-fragment counterpart of MyBaseFragment with fewer hooks: it inflates getLayoutId(), makes
 * itself the TopBar listener when hasTopBar() is true, and registers as the host MyBaseActivity's
 * callback.
 */
package com.calsazo.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsazo.education.R;
import com.calsazo.education.widget.OnViewActionListener;
import com.calsazo.education.widget.TopBar;

/**
 * 子类可以继承此类同时向父类返回一个可变顶部布局
 *
 */
public abstract class MyBaseListFragment extends ListFragment implements FragmentCallback, OnViewActionListener {

    private TopBar topBar = null;

    protected abstract int getLayoutId();

    protected abstract boolean hasTopBar();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayoutId(), container, false);
        if (hasTopBar()) {
            topBar = (TopBar) fragmentView.findViewById(R.id.topbar);
            topBar.setListener(this);
        }
        // The host must be a MyBaseActivity or this cast throws, and the layout needs R.id.topbar
        // whenever hasTopBar is true.
        MyBaseActivity topActivity = (MyBaseActivity) getActivity();
        topActivity.setCallback(this);

        return fragmentView;
    }

}
