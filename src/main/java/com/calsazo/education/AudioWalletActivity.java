/*
 * Hosts the wallet screen. Its content is built after the first layout pass, and a RechargeApi is
 * created as payManager. The title bar's right text opens RechargeOptionActivity with request code
 * 1000, and the right button opens the member screen. Order results are handed to
 * payManager.onPayResult. A 1000 request returning 1001 runs showPayFailure, which toasts and
 * reloads the first page of the record fragment registered through setRecordFragment. Leaving by
 * the back key or the left button sets result 105 first.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.RechargeApi;
import com.calsazo.education.fragment.XxbMemberFragment;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 录音钱包
 */
public class AudioWalletActivity extends BasePayResultActivity implements ApiListener {

    AudioWalletFragment walletFragment;
    private AudioWalletRecordFragment recordFragment;
    public String payMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_view);

        // 界面准备好之后再执行
        getWindow().getDecorView().post(new WalletPostRunnable(this));

        // payManager is inherited from BasePayResultActivity; onOrderResult depends on it being
        // set here.
        this.payManager = new RechargeApi(this);
    }

    public final void setRecordFragment(AudioWalletRecordFragment e) {
        this.recordFragment = e;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public int titleRes() {
        return R.string.wallet_amount;
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.top_nav_bg_right;
    }

    @Override
    public void onRightClicked() {
        XxbMemberFragment.startMemberActivity(this);
    }

    @Override
    public void rightTextViewClick() {
        // isFastClick filters repeated taps; offline only shows the no-network string.
        if (!CommonUtils.isFastClick()) {
            if (NetworkUtils.isNetworkConnected(this)) {
                Intent in = new Intent(AudioWalletActivity.this, RechargeOptionActivity.class);
                startActivityForResult(in, 1000);
            } else {
                UiUtils.showToast((Context) this, this.getResources().getString(R.string.no_network));
            }
        }
    }

    @Override
    public int getTextViewStyle() {
        return R.style.recharge_activity_txtstyle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reacts; other results pass through to the superclass
        // alone.
        if (requestCode == 1000 && resultCode == 1001) {
            showPayFailure(this);
        }
    }

    @Override
    public final void onOrderResult(String orderId, int result) {
        this.payManager.onPayResult(orderId, result);
    }

    @Override
    protected final void showPayFailure(Context context) {
        UiUtils.showToast(context, "恭喜您，购买成功");
        if (recordFragment != null) {
            // recordFragment is null until setRecordFragment is called; loadPage(false, 1) asks
            // for the first page again.
            recordFragment.loadPage(false, 1);
        }
    }

    @Override
    public void onLeftClicked() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Both exit paths set 105 before finish so the caller always gets the same result code.
     */
    private void finishWithResult() {
        setResult(105);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
