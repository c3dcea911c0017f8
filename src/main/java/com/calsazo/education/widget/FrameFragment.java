/*
 * Base fragment that leaves view creation, view setup and data loading to subclasses and runs them
 * in a fixed order: createContentView from onCreateView, then initViews and loadData once the
 * activity is created. It keeps the content string across state saves. On destroy, it passes the
 * hosting activity to HttpUtil.cancelRequests.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsazo.education.util.Logger;
import com.calsazo.network.HttpUtil;

public abstract class FrameFragment extends Fragment {
    public String content = "???";

    int pageIndex = 0;

    public FrameFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores content only when a saved value exists; otherwise content keeps its default.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("Fragment:Content")) {
            content = savedInstanceState.getString("Fragment:Content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logInfo("onCreateView fragment", this.getClass().getSimpleName());

        return createContentView(inflater);
    }

    protected abstract View createContentView(LayoutInflater inflater);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initViews runs first, so loadData can use whatever it set up.
        initViews();
        loadData();
    }

    protected abstract void initViews();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the value survives recreation.
        outState.putString("Fragment:Content", content);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("onDestroy fragment", this.getClass().getSimpleName());
        // getActivity() still returns the host here, because onDetach comes after onDestroy.
        HttpUtil.cancelRequests(getActivity());
    }

    public abstract void loadData();
}
