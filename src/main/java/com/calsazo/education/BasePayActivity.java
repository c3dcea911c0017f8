/*
 * Generic pay screen configured by intent extras: the title resource, a PayType, whether the left
 * button shows, and the right button's normal and pressed images. PayLauncher picks the
 * BasePayFragment for that PayType, and the fragment is placed in content_container. The most
 * recently created activity is kept in the static instance until onDestroy clears it. Pending
 * messages on handler are dropped at the same time.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.pay.PayLauncher;
import com.calsazo.education.pay.PayType;

/**
 * Base Pay Activity
 */
public class BasePayActivity extends BaseFragmentActivity implements ApiListener {

    protected static BasePayActivity instance;

    private int titleResId;
    private PayType payType;
    private int rightBtnNormalRes = 0;
    private int rightBtnPressedRes = 0;
    private boolean leftBtnShow = true;

    static int pendingCount = 0;

    BasePayFragment contentFragment;

    public PayResultHandler handler = new PayResultHandler(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so titleRes, leftBtnRes and the right-button
        // methods already return them during the base class's onCreate.
        Intent startIntent = getIntent();
        this.titleResId = startIntent.getIntExtra("titleResId", 0);
        this.payType = (PayType) startIntent.getSerializableExtra("payType");
        this.leftBtnShow = startIntent.getBooleanExtra("leftBtnShow", true);
        this.rightBtnNormalRes = startIntent.getIntExtra("rightBtnNormalResId", 0);
        this.rightBtnPressedRes = startIntent.getIntExtra("rightBtnPressedResId", 0);

        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_fragment_view);
        contentFragment = new PayLauncher().createPayFragment(this.payType);
        // A PayType that PayLauncher does not map leaves the container empty.
        if (contentFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the commit proceed even after the state was saved, at
            // the cost of the transaction possibly being lost on restore.
            manager.beginTransaction().replace(R.id.content_container, contentFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public final void onSuccess(Object obj) {

    }

    @Override
    public final void onFailure(Object obj) {

    }

    @Override
    public int titleRes() {
        return this.titleResId;
    }

    @Override
    public boolean isBackBtnShow() {
        return this.leftBtnShow;
    }

    @Override
    public int leftBtnRes() {
        // 0 hides the left button image when leftBtnShow is false.
        return !this.leftBtnShow ? 0 : super.leftBtnRes();
    }

    @Override
    public int rightBtnRes() {

        return this.rightBtnNormalRes;
    }

    @Override
    public int rightBtnClickRes() {

        return this.rightBtnPressedRes;
    }

    @Override
    public void onRightClicked() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        instance = null;

        if(handler != null) {
            // Removing every callback and message with a null token stops queued pay results from
            // reaching a finished activity.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
