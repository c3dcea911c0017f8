/*
 * Android screen where the user picks a recharge option and a payment channel, then starts
 * payment. onCreate builds the views, registers the activity as PaymentManager's callback and
 * requests the options. onOptionsLoaded stores the loaded list in the static rechargeOptions,
 * preselects the first id and rebuilds the list adapter. The pay button passes selectedOptionId
 * and payType to RechargeOptionAdapter.startPay along with a PayHandler bound to this activity.
 * onActivityResult either hands the result back to the caller or passes an order result to a new
 * PaymentManager.
 */
package com.calsazo.education.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.util.UiUtils;
import com.calsazo.education.PaymentManager;
import com.calsazo.education.R;
import com.calsazo.education.RechargeOptionAdapter;
import com.calsazo.education.api.PayCallback;
import com.calsazo.education.helper.AnswerJsonBuilder;
import com.calsazo.education.model.RechargeOptionListModel;
import com.calsazo.education.model.RechargeOptionModel;
import com.calsazo.education.widget.NoScrollListView;

import java.util.ArrayList;

public class RechargePayActivity
        extends BaseFragmentActivity
        implements View.OnClickListener, PayCallback {
    static String pendingOrderNo = null;
    static int lastRequestCode = 0;
    /**
     * Payment channel code passed unchanged to startPay; it starts at 0.
     */
    public int payType = 0;
    /**
     * Set to the first option's id when options load; until then it is null, and startPay receives
     * null.
     */
    String selectedOptionId;
    Button payButton;
    private RelativeLayout wechatLayout;
    private RelativeLayout alipayLayout;
    ImageView wechatCheckIcon;
    ImageView alipayCheckIcon;
    /**
     * Set in onCreate, so it always refers to the most recently created instance.
     */
    static RechargePayActivity instance;
    private PaymentManager paymentManager;
    private NoScrollListView optionList;
    /**
     * Replaced as a whole on each load, and is null if the loaded model carries no result.
     */
    public static ArrayList<RechargeOptionModel> rechargeOptions;
    RechargeOptionAdapter adapter;
    /**
     * Holds this activity twice; its queued messages are dropped in onDestroy.
     */
    private PayHandler handler = new PayHandler(this, this);
    private String pendingTag = "";
    Boolean isPaying = false;
    String errorMessage = null;

    @Override
    public final void onOptionsLoaded(Object model) {
        // instanceof is false for null, so a null model is ignored here.
        if (model instanceof RechargeOptionListModel) {
            RechargeOptionListModel m = (RechargeOptionListModel) model;
            if (m != null) {
                rechargeOptions = m.result;
                // A null or empty list leaves selectedOptionId as it was, but the list is still
                // rebuilt.
                if (rechargeOptions != null && rechargeOptions.size() > 0)
                    selectedOptionId = rechargeOptions.get(0).id;
                initOptionList();
            }
        }
    }

    @Override
    public final void onOptionsLoadFailed(Object realm) {
        // The argument is ignored; the user only sees a toast.
        UiUtils.showToast(this, getString(R.string.not_find_hotquestion));
    }

    /**
     * Runs in onCreate and again after each load, and each run attaches a new adapter to the same
     * list view.
     */
    private void initOptionList() {
        optionList = (NoScrollListView) findViewById(R.id.batch_list);
        adapter = new RechargeOptionAdapter(this);
        optionList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                // Passes this result code and data back to the caller, then closes the screen.
                case 1003:
                    if (data != null) {
                        setResult(resultCode, data);
                        finish();
                    }
                    break;
                // Only an intent with a non-empty order extra is handled; err fills two arguments,
                // and the fixed 3 is the last one.
                case 1005:
                    if (data != null) {
                        String order = data.getStringExtra("order");
                        String err = data.getStringExtra("err");
                        if (!TextUtils.isEmpty(order)) {
                            new PaymentManager(instance).handlePayResult(order,err,err, 3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int titleRes() {
        return R.string.pay_center;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // While AnswerJsonBuilder.isReady() returns true, the click is ignored.
                if (AnswerJsonBuilder.isReady())
                    return;
                if (v instanceof Button) {
                    RechargeOptionAdapter.startPay(selectedOptionId, payType, handler, 1, null, null, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_recharge_pay);
        payButton = (Button) findViewById(R.id.btn_pay);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_payment_wechat);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_payment_alipay);
        wechatCheckIcon = (ImageView) findViewById(R.id.iv_payment_select_wechat);
        alipayCheckIcon = (ImageView) findViewById(R.id.iv_payment_select_alipay);
        payButton.setBackgroundResource(R.drawable.button_yellow_style);
        payButton.setOnClickListener(this);
        paymentManager = new PaymentManager(this);
        // The callback must be set before requestOptions so the response can reach onOptionsLoaded
        // or onOptionsLoadFailed.
        paymentManager.setCallback(this);
        paymentManager.requestOptions();
        // Built before the options arrive so that optionList is non-null when its item listener is
        // set below.
        initOptionList();
        // setOnClickListener makes a view clickable, so this call must come after it to keep the
        // button disabled.
        payButton.setClickable(false);
        Intent intent = getIntent();
        // Both listeners keep the intent that was current at creation, not one delivered later
        // through onNewIntent.
        View.OnClickListener payTypeListener = new WechatClickListener(this, intent);
        wechatLayout.setOnClickListener(payTypeListener);
        View.OnClickListener alipayTypeListener = new AlipayClickListener(this, intent);
        alipayLayout.setOnClickListener(alipayTypeListener);
        AdapterView.OnItemClickListener optionListener = new OptionItemClickListener(this);
        optionList.setOnItemClickListener(optionListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending handler messages so none reach the destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent.
        setIntent(intent);
    }

}
