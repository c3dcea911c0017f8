/*
 * Base class for pay fragments. onCreate casts the host to BasePayActivity and stores it in
 * payActivity, so subclasses must be attached to that activity. createContentView returns the
 * private contentView, which this class never assigns, so a subclass that shows a view overrides
 * it. The click, ApiListener and onStateChanged/onProgress/onCancelled/onComplete methods are
 * empty hooks for subclasses to override.
 */
package com.calsazo.education;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.BasePayClient;
import com.calsazo.education.widget.FrameFragment;

/**
 * 支付Fragment 基类
 */
public abstract class BasePayFragment extends FrameFragment implements View.OnClickListener, ApiListener {

    public BasePayActivity payActivity = null;
    private View contentView;
    /**
     * Left unset here; available for subclasses to assign and use.
     */
    protected BasePayClient payListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.payActivity = (BasePayActivity) getActivity();

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return this.contentView;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFailure(Object obj) {

    }

    /**
     * The four state hooks take an untyped handler object and do nothing unless a subclass
     * overrides them.
     */
    public void onStateChanged(Object handler) {

    }

    public void onProgress(Object handler) {

    }

    public void onCancelled(Object handler) {

    }

    public void onComplete(Object handler) {

    }

}
