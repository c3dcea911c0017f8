/*
 * Recharge screen that starts a payment and reports its outcome back to the hosting payActivity.
 * createContentView wires the views and asks RechargeApi for the recharge options, and RechargeApi
 * reports back through this fragment's ApiListener methods. onSuccess stores the options and
 * preselects the first one. The pay button posts the chosen chargeCateId and payPlatform. The
 * later callbacks either finish payActivity with a result code or pass a failed payment to
 * payHelper.onPayFailed.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.app.a.b;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.RechargeApi;
import com.calsazo.education.model.PayModel;
import com.calsazo.education.model.RechargeOptionListModel;
import com.calsazo.education.model.RechargeOptionModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.NoScrollListView;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WalletPayFragment extends BasePayFragment implements View.OnClickListener, ApiListener {

    private View rootView;

    /**
     * Public and never written in this class; it goes out as the platform parameter and as an
     * argument to postPayRequest.
     */
    public int payPlatform = 0;

    boolean optionsLoaded = false;
    String errorMessage = null;
    private RechargeApi payHelper;

    Button payButton;
    private RelativeLayout firstOptionLayout;
    private RelativeLayout secondOptionLayout;

    ImageView firstOptionIcon;
    ImageView secondOptionIcon;

    private NoScrollListView optionListView;
    RechargeOptionAdapter optionAdapter;
    ArrayList<RechargeOptionModel> rechargeOptions;
    /**
     * Id of the chosen recharge option; null until options load, then the first option's id.
     */
    String chargeCateId;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_recharge_tc, null);

        payButton = (Button) rootView.findViewById(R.id.pay_button);
        firstOptionLayout = (RelativeLayout) rootView.findViewById(R.id.payment_option1);
        secondOptionLayout = (RelativeLayout) rootView.findViewById(R.id.payment_option2);
        firstOptionIcon = (ImageView) rootView.findViewById(R.id.payment_option_icon1);
        secondOptionIcon = (ImageView) rootView.findViewById(R.id.payment_option_icon2);

        // The button starts with the disabled background and is made unclickable further down;
        // this class does not re-enable it.
        payButton.setBackgroundResource(R.drawable.button_disabled_bg);
        payButton.setOnClickListener(this);

        payHelper = new RechargeApi(getActivity());
        payHelper.setListener(this);
        // Results come back through onSuccess or onFailure, because this fragment was set as the
        // listener just above.
        payHelper.loadRechargeOptions();

        // initOptionList looks its list up in rootView, so it has to run after the inflate.
        initOptionList();
        payButton.setClickable(false);

        Intent intent = getActivity().getIntent();
        firstOptionLayout.setOnClickListener(new WalletPlatformOneClickListener(this, intent));
        secondOptionLayout.setOnClickListener(new WalletPlatformThreeClickListener(this, intent));
        optionListView.setOnItemClickListener(new RechargeOptionClickListener(this));
        return rootView;
    }

    void initOptionList() {
        optionListView = (NoScrollListView) rootView.findViewById(R.id.price_list);

        // Each call builds a new adapter over this fragment and sets it on the list view;
        // onSuccess calls this again after storing the options.
        optionAdapter = new RechargeOptionAdapter(this);
        optionListView.setAdapter(optionAdapter);
    }

    @Override
    protected final void initViews() {
        super.initViews();
    }

    @Override
    public final void loadData() { }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(WalletPayFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(WalletPayFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_button:
                // Taps judged too fast by isFastClick send no request.
                if (!CommonUtils.isFastClick()) {
                    if (v instanceof Button) {
                        RequestParams params = new RequestParams();
                        params.put("chargeCateId", chargeCateId);
                        params.put("platform", payPlatform);

                        // The outcome of this request comes back through the ApiListener callbacks
                        // below; payActivity.handler is passed along as well.
                        payHelper.postPayRequest(params, payPlatform, payActivity.handler);
                    }
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        if (data instanceof RechargeOptionListModel) {
            RechargeOptionListModel payPrices = (RechargeOptionListModel) data;
            if (payPrices != null) {
                this.rechargeOptions = payPrices.result;
                // A null or empty list leaves chargeCateId and optionsLoaded unchanged, but the
                // adapter is still rebuilt.
                if (rechargeOptions != null && rechargeOptions.size() > 0) {
                    this.chargeCateId = rechargeOptions.get(0).id;
                    this.optionsLoaded = true;
                }
                initOptionList();
            }
        }
    }

    @Override
    public final void onFailure(Object data) {
        // getString needs an attached fragment, so a failure that arrives after detaching shows
        // nothing.
        if (isAdded()) {
            UiUtils.showToast((Context)getActivity(), getString(R.string.network_error));
        }
    }

    @Override
    public final void onStateChanged(Object data) {
        if (data instanceof PayModel) {
            PayModel payModel = (PayModel) data;
            Intent intent = new Intent();
            intent.putExtra("order", payModel.result.orderNo);
            // A PayModel here ends the flow: its order number goes back under the key "order" with
            // result code 20000.
            payActivity.setResult(20000, intent);
            payActivity.finish();
        }
    }

    @Override
    public final void onProgress(Object data) {
        // The array's first element is read as the PayModel and its second as the result object; a
        // null second element reports code -2 with a fixed message.
        if (data instanceof Object[]) {
            Object[] objects = (Object[]) data;
            if (objects != null) {
                PayModel payModel = (PayModel) objects[0];
                b result = (b) objects[1];
                if (result != null) {
                    // Failure reports use type 1 here and type 3 in onComplete.
                    payHelper.onPayFailed(payModel.result.orderNo, result.a, result.c, 1);
                } else {
                    payHelper.onPayFailed(payModel.result.orderNo, "-2", "未知异常", 1);
                }
            }
        }
    }

    @Override
    public final void onCancelled(Object data) {
        if (data instanceof Intent) {
            Intent inte = (Intent) data;
            if (inte != null) {
                // The received intent is handed back unchanged with result code 20001.
                payActivity.setResult(20001, inte);
                payActivity.finish();
            }
        }
    }

    @Override
    public final void onComplete(Object data) {
        if (data instanceof Intent) {
            Intent intent = (Intent) data;
            if (intent != null) {
                String order = intent.getStringExtra("order");
                String err = intent.getStringExtra("err");
                // Only an intent with a non-empty order id leads to a report, and err fills both
                // the code and message arguments.
                if (!TextUtils.isEmpty(order)) {
                    payHelper.onPayFailed(order, err, err, 3);
                }
            }
        }
    }
}
