/*
 * Template for fragments hosted by MyBaseActivity. onCreateView inflates getLayoutId(), lets the
 * subclass set up its views, optionally wires the TopBar and calls initTopBar, then registers the
 * fragment as the host's callback. The helper methods build left, center and right top-bar views,
 * tagged 1, 2 and 3, and attach them only when a TopBar was found.
 */
package com.calsazo.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.widget.OnViewActionListener;
import com.calsazo.education.widget.TopBar;

/**
 * 子类可以继承此类同时向父类返回一个可变顶部布局
 *
 */
public abstract class MyBaseFragment extends Fragment implements FragmentCallback, OnViewActionListener {

    /**
     * Stays null when hasTopBar() is false; the helpers check it before attaching.
     */
    private TopBar topBar = null;

    protected abstract void initView(View fragmentView);

    protected abstract void initTopBar();

    protected abstract int getLayoutId();

    protected abstract boolean hasTopBar();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayoutId(), container, false);
        // initView runs before topBar is looked up, so top-bar helpers called from it build a view
        // but do not attach it; call them from initTopBar instead.
        initView(fragmentView);
        if (hasTopBar()) {
            // With hasTopBar true the layout must contain R.id.topbar, because the result is used
            // without a null check.
            topBar = (TopBar) fragmentView.findViewById(R.id.topbar);
            topBar.setListener(this);
            initTopBar();
        }
        // The cast requires the host to be a MyBaseActivity; any other FragmentActivity throws
        // ClassCastException here.
        MyBaseActivity topActivity = (MyBaseActivity) getActivity();
        topActivity.setCallback(this);

        return fragmentView;
    }

    @Override
    public void onViewAction(View view) {

    }

    @Override
    public void onViewSecondaryAction(View view) {

    }

    /**
     * 在TopBar的左边添加一个占位按钮
     */
    public final void addPlaceholderView() {
        FragmentActivity activity = getActivity();
        TextView view = new TextView(activity);
        view.setBackgroundResource(R.drawable.topbar_placeholder_bg);
        view.setGravity(Gravity.CENTER);
        view.setText(null);
        // Without a TopBar the new placeholder is simply discarded.
        if (topBar != null) {
            view.setTag(Integer.valueOf(1));
            topBar.setLeftView(view);
        }
    }

    public final View createTitleView(String title) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The inflated root must be a TextView, or this cast fails.
        TextView view = (TextView) inflater.inflate(R.layout.textview_title_item, null);
        view.setTextColor(Color.WHITE);
        if (view instanceof TextView) {
            view.setText(title);
        }
        if (view != null && topBar != null) {
            view.setTag(Integer.valueOf(2));
            topBar.setCenterView(view);
        }
        return view;
    }

    /**
     * Unlike createTitleView, the button is built in code and centred by its FrameLayout params.
     * It is returned even when there is no TopBar, so the caller can place it.
     */
    public final View createTextButton(String title) {
        FragmentActivity activity = getActivity();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setLayoutParams(layoutParams);
        view.setText(title);
        if (topBar != null) {
            view.setTag(Integer.valueOf(3));
            topBar.setRightView(view);
        }
        return view;
    }

}
