/*
 * Wallet main panel. It shows the cached balance, an optional tip strip, and a TabPageView whose
 * two tabs ("充值记录" and "消费记录") get their content from createFragment. createFragment builds one
 * AudioWalletRecordFragment per kind and reuses it afterwards. The recharge button delegates to
 * the host AudioWalletActivity's rightTextViewClick, so this fragment must be attached to that
 * activity. The service button opens a ConfirmDialog whose confirm action is
 * CallServiceConfirmListener.
 */
package com.calsazo.education;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.FragmentProvider;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.TabPageView;
import com.umeng.analytics.MobclickAgent;

public class AudioWalletFragment extends FrameFragment implements View.OnClickListener, ApiListener,
        FragmentProvider {

    private RelativeLayout balanceLayout;
    private TextView rechargeButton;
    private RelativeLayout withdrawLayout;
    private ImageView closeButton;
    private ViewGroup rootView;
    private TabPageView tabView;
    private ImageView serviceButton;

    private AudioWalletRecordFragment chargeRecordFragment;
    private AudioWalletRecordFragment consumeRecordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = (ViewGroup) inflater.inflate(R.layout.account_main, null);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.layout_account_amount);
        rechargeButton = (TextView) rootView.findViewById(R.id.account_topup_button);
        rechargeButton.setOnClickListener(this);
        withdrawLayout = (RelativeLayout) rootView.findViewById(R.id.account_withdraw_layout);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        serviceButton = (ImageView) rootView.findViewById(R.id.account_service_button);
        serviceButton.setOnClickListener(this);

        // this is passed as the FragmentProvider, so the tab view obtains its pages through
        // createFragment.
        tabView = new TabPageView(getActivity(), "充值记录", "消费记录", this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the tab view under the balance block inside the RelativeLayout root.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_account_amount);
        rootView.addView(tabView.getContentView(), layoutParams);

        ((AudioWalletActivity) getActivity()).setRecordFragment(chargeRecordFragment);

        // The tip strip shows only while the preference allows it; close_button hides it and
        // records that.
        boolean showTip = AppPreferences.isWalletTipsEnabled(getActivity());
        withdrawLayout.setVisibility(showTip ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(this);

        // Starts from the gold total stored in AppPreferences, not from a server request.
        setBalance(AppPreferences.getTotalGold(getActivity()));

        return rootView;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AudioWalletFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AudioWalletFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.account_topup_button:
                ((AudioWalletActivity) getActivity()).rightTextViewClick();
                break;
            case R.id.account_service_button:
                // Type 1 dialog with cancel and call buttons; the call action is handled by
                // CallServiceConfirmListener.
                new ConfirmDialog(
                        getActivity(),
                        1,
                        "<p>如果出现问题，请联系答题通</p>客服: <font color='#0091ff'>400-555-0100</font>",
                        "取消", "拨打",
                        new CallServiceConfirmListener(AudioWalletFragment.this)
                ).show();
                break;
            case R.id.close_button:
                // markWalletTipsShown stores the dismissal in preferences, which createContentView
                // reads through isWalletTipsEnabled on the next build.
                withdrawLayout.setVisibility(View.GONE);
                AppPreferences.markWalletTipsShown(getActivity());
                break;
        }
    }

    @Override
    public final void onSuccess(Object tag) {
    }

    @Override
    public final void onFailure(Object obj) {
    }

    /**
     * Looks the text view up on each call, so it requires createContentView to have set rootView.
     */
    public final void setBalance(int balance) {
        TextView accountBalanceTextView = (TextView) rootView.findViewById(R.id.account_amount_text);
        accountBalanceTextView.setText(String.valueOf(balance));
    }

    @Override
    public final Fragment createFragment(boolean isRecharge){
        // Example: createFragment(true) twice returns the same recharge fragment (type 1);
        // createFragment(false) builds and keeps a separate one of type 2.
        if (isRecharge) {
            if (chargeRecordFragment == null) {
                chargeRecordFragment = new AudioWalletRecordFragment(true, this);
            }
            return this.chargeRecordFragment;
        } else {
            if (consumeRecordFragment == null) {
                consumeRecordFragment = new AudioWalletRecordFragment(false, this);
            }
            return this.consumeRecordFragment;
        }
    }

}
