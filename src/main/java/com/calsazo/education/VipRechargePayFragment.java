/*
 * Recharge form for a VIP account. Three preset amount tiles, a custom amount field, two more
 * tappable rows, the contact fields and the submit button each get a listener object built with
 * this fragment. updateSubmitButton decides from payChannel and amount whether the submit button
 * can be pressed, and the select helpers recolour the tiles. Results arrive through the
 * ApiListener callbacks of the VipChargeApi object and through onActivityResult, which hands them
 * to a PaymentManager. Contact name and phone are kept in AppPreferences between visits.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.a.b;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VipChargeApi;
import com.calsazo.education.model.PayModel;
import com.calsazo.education.pay.PayType;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值VIP
 */
public class VipRechargePayFragment extends BasePayFragment implements View.OnClickListener, ApiListener {
    /**
     * Page name reported to Umeng in onResume and onPause, so each visible period of this screen
     * is tracked.
     */
    final String pageName = VipRechargePayFragment.class.getName();
    private View contentView2;

    RelativeLayout option1Layout, option2Layout, option3Layout;
    TextView option1Title, option1Subtitle, option2Title, option2Subtitle, option3Title, option3Subtitle, tipText;

    EditText customAmountEdit, contactPhoneEdit, contactNameEdit;
    private RelativeLayout couponLayout, invoiceLayout;
    ImageView firstIcon, secondIcon;

    /**
     * Chosen pay channel: 0 keeps submit disabled, and updateSubmitButton labels 1 with 支付宝 and 3
     * with 微信.
     */
    int payChannel;

    VipChargeApi orderPresenter;

    Button submitButton;

    //充值金额
    String amount;
    /**
     * Value of the host activity's type extra. When it equals "1", results go to the host through
     * setResult and the host finishes; otherwise they are fed back into onActivityResult.
     */
    private String entryType;

    /**
     * The chosen tile uses selectedColor for both lines; the others use normalTextColor for the
     * title and hintTextColor for the subtitle.
     */
    int selectedColor = Color.parseColor("#0091ff");
    int normalTextColor = Color.parseColor("#777777");
    int hintTextColor = Color.parseColor("#aeaeae");

    PaymentManager payResultHandler = null;

    /**
     * Highlights tile 1 and resets tiles 2 and 3; selectSecondOption, selectThirdOption and
     * clearOptionSelection follow the same pattern.
     */
    static void selectFirstOption(VipRechargePayFragment fragment) {
        fragment.option1Layout.setBackgroundResource(R.drawable.pay_option_selected_bg);
        fragment.option2Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option3Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option1Title.setTextColor(fragment.selectedColor);
        fragment.option1Subtitle.setTextColor(fragment.selectedColor);
        fragment.option2Title.setTextColor(fragment.normalTextColor);
        fragment.option2Subtitle.setTextColor(fragment.hintTextColor);
        fragment.option3Title.setTextColor(fragment.normalTextColor);
        fragment.option3Subtitle.setTextColor(fragment.hintTextColor);
    }

    // 支付方式和金额都有效且金额不少于100时才可提交
    static void updateSubmitButton(VipRechargePayFragment fragment) {
        // Both a channel and a non-empty amount are needed; otherwise the button shows 确认充值 and
        // ignores taps.
        if (fragment.payChannel != 0 && fragment.amount != null && !fragment.amount.equals("")) {
            if (fragment.payChannel == 1) {
                fragment.submitButton.setText("支付宝充值" + fragment.amount + "元");
            } else if (fragment.payChannel == 3) {
                fragment.submitButton.setText("微信充值" + fragment.amount + "元");
            }
            // The button is enabled first and disabled again below if the amount is under 100.
            // Example: channel 3 with amount "50" first shows 微信充值50元, then reverts to 确认充值 and
            // disabled; with "200" it stays 微信充值200元 and clickable.
            fragment.submitButton.setClickable(true);
            fragment.submitButton.setBackgroundResource(R.drawable.button_enabled_bg);
            // amount must hold only an integer here; anything parseInt cannot read throws
            // NumberFormatException.
            if (Integer.parseInt(fragment.amount) < 100) {
                fragment.submitButton.setClickable(false);
                fragment.submitButton.setText("确认充值");
                fragment.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
            }
        } else {
            fragment.submitButton.setText("确认充值");
            fragment.submitButton.setClickable(false);
            fragment.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
        }
    }

    static void selectSecondOption(VipRechargePayFragment fragment) {
        fragment.option2Layout.setBackgroundResource(R.drawable.pay_option_selected_bg);
        fragment.option1Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option3Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option2Title.setTextColor(fragment.selectedColor);
        fragment.option2Subtitle.setTextColor(fragment.selectedColor);
        fragment.option1Title.setTextColor(fragment.normalTextColor);
        fragment.option1Subtitle.setTextColor(fragment.hintTextColor);
        fragment.option3Title.setTextColor(fragment.normalTextColor);
        fragment.option3Subtitle.setTextColor(fragment.hintTextColor);
    }

    static void selectThirdOption(VipRechargePayFragment fragment) {
        fragment.option3Layout.setBackgroundResource(R.drawable.pay_option_selected_bg);
        fragment.option2Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option1Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option3Title.setTextColor(fragment.selectedColor);
        fragment.option3Subtitle.setTextColor(fragment.selectedColor);
        fragment.option1Title.setTextColor(fragment.normalTextColor);
        fragment.option1Subtitle.setTextColor(fragment.hintTextColor);
        fragment.option2Title.setTextColor(fragment.normalTextColor);
        fragment.option2Subtitle.setTextColor(fragment.hintTextColor);
    }

    static void clearOptionSelection(VipRechargePayFragment fragment) {
        fragment.option1Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option2Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option3Layout.setBackgroundResource(R.drawable.pay_option_bg);
        fragment.option1Title.setTextColor(fragment.normalTextColor);
        fragment.option1Subtitle.setTextColor(fragment.hintTextColor);
        fragment.option2Title.setTextColor(fragment.normalTextColor);
        fragment.option2Subtitle.setTextColor(fragment.hintTextColor);
        fragment.option3Title.setTextColor(fragment.normalTextColor);
        fragment.option3Subtitle.setTextColor(fragment.hintTextColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//返回支付
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 20000 and 20001 are passed on, and returnResult always uses 20001.
        // Before each hand-off, a fresh VipPayCallback carrying this intent replaces the listener.
        if (resultCode == 20000 || resultCode == 20001) {
            if (payResultHandler == null) {
                // Created with PayType.COURSE_WARE on first use and kept for later results.
                payResultHandler = new PaymentManager(getActivity(), PayType.COURSE_WARE);
            }
            payResultHandler.setListener(new VipPayCallback(this, data));
            payResultHandler.onActivityResult(getActivity(), resultCode, data);
        }
    }

    /**
     * Feeds the intent back through onActivityResult with code 20001, whether it came from
     * onStateChanged or onCancelled, so in-place results take the same PaymentManager path.
     */
    private void returnResult(Intent data) {
        onActivityResult(0, 20001, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout parameters are not applied against a
        // container.
        contentView2 = inflater.inflate(R.layout.fragment_vip_pay, null);
        tipText = (TextView) contentView2.findViewById(R.id.tip_text);

        option1Layout = (RelativeLayout) contentView2.findViewById(R.id.option1);
        option2Layout = (RelativeLayout) contentView2.findViewById(R.id.option2);
        option3Layout = (RelativeLayout) contentView2.findViewById(R.id.option3);

        option1Title = (TextView) contentView2.findViewById(R.id.option1_title);
        option1Subtitle = (TextView) contentView2.findViewById(R.id.option1_subtitle);
        option2Title = (TextView) contentView2.findViewById(R.id.option2_title);
        option2Subtitle = (TextView) contentView2.findViewById(R.id.option2_subtitle);
        option3Title = (TextView) contentView2.findViewById(R.id.option3_title);
        option3Subtitle = (TextView) contentView2.findViewById(R.id.option3_subtitle);

        customAmountEdit = (EditText) contentView2.findViewById(R.id.custom_amount);

        contactPhoneEdit = (EditText) contentView2.findViewById(R.id.contact_phone);
        contactNameEdit = (EditText) contentView2.findViewById(R.id.contact_name);

        couponLayout = (RelativeLayout) contentView2.findViewById(R.id.coupon_layout);
        invoiceLayout = (RelativeLayout) contentView2.findViewById(R.id.invoice_layout);

        firstIcon = (ImageView) contentView2.findViewById(R.id.pay_channel_one);
        secondIcon = (ImageView) contentView2.findViewById(R.id.pay_channel_two);
        submitButton = (Button) contentView2.findViewById(R.id.submit_button);

        // Prefills from what AppPreferences holds, which onStateChanged and onCancelled write from
        // these same fields.
        if (!TextUtils.isEmpty(AppPreferences.getSaleName(payActivity))) {
            contactNameEdit.setText(AppPreferences.getSaleName(payActivity));
        }
        if (!TextUtils.isEmpty(AppPreferences.getSaleMobile(payActivity))) {
            contactPhoneEdit.setText(AppPreferences.getSaleMobile(payActivity));
        }

        option1Layout.setOnClickListener(new Amount1000ClickListener(this));
        option2Layout.setOnClickListener(new Amount3000ClickListener(this));
        option3Layout.setOnClickListener(new Amount5000ClickListener(this));
        customAmountEdit.addTextChangedListener(new AmountTextWatcher(this));

        contactPhoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
        contactNameEdit.addTextChangedListener(new NameTextWatcher(this));

        couponLayout.setOnClickListener(new PlatformOneClickListener(this));
        invoiceLayout.setOnClickListener(new PlatformThreeClickListener(this));

        submitButton.setOnClickListener(new VipPayClickListener(this));

        // Read once here; onStateChanged and onCancelled branch on it.
        entryType = payActivity.getIntent().getStringExtra("type");

        // This fragment is the listener of the order object, so the ApiListener methods below are
        // where its results arrive.
        orderPresenter = new VipChargeApi(payActivity);
        orderPresenter.setListener(this);

        return contentView2;
    }

    /**
     * Stores the contact fields, then builds an intent whose order extra is the new order number.
     * Example: with entryType "1" the host ends with result 20000 and that intent; with entryType
     * null or "2" the intent goes to returnResult instead.
     */
    @Override
    public final void onStateChanged(Object data) {
        AppPreferences.setSaleName(payActivity, contactNameEdit.getText().toString());
        AppPreferences.setSaleMobile(payActivity, contactPhoneEdit.getText().toString());
        Intent intent = new Intent();
        // data must be a PayModel; any other type throws ClassCastException.
        PayModel payModel = (PayModel) data;
        intent.putExtra("order", payModel.result.orderNo);
        if (!TextUtils.isEmpty(entryType) && entryType.equals("1")) {
            payActivity.setResult(20000, intent);
            payActivity.finish();
        } else {
            returnResult(intent);
        }
    }

    @Override
    public final void onSuccess(Object data) {

    }

    @Override
    public final void onFailure(Object data) {

    }

    @Override
    public final void onProgress(Object data) {
        // data is an Object[] holding the PayModel first and a b object, which may be null,
        // second. A null array is ignored; a null second element is reported as failure "-2" with
        // message 未知异常. The last argument is 1 here and 3 in onComplete.
        Object[] resultMessage = (Object[]) data;
        if (resultMessage != null) {
            PayModel payModel = (PayModel) resultMessage[0];
            b payResult = (b) resultMessage[1];
            String orderNo = payModel.result.orderNo;
            if (payResult != null) {
                orderPresenter.onPayFailed(orderNo, payResult.a, payResult.c, 1);
            } else {
                orderPresenter.onPayFailed(orderNo, "-2", "未知异常", 1);
            }
        }
    }

    @Override
    public final void onCancelled(Object data) {
        // Same branch as onStateChanged, but no intent is built: the given one is returned with
        // result 20001 or routed through returnResult.
        Intent intent = (Intent) data;
        AppPreferences.setSaleName(payActivity, contactNameEdit.getText().toString());
        AppPreferences.setSaleMobile(payActivity, contactPhoneEdit.getText().toString());
        if (!TextUtils.isEmpty(entryType) && entryType.equals("1")) {
            payActivity.setResult(20001, intent);
            payActivity.finish();
        } else {
            returnResult(intent);
        }
    }

    @Override
    public final void onComplete(Object data) {
        // Reports a failure only when the intent carries a non-empty order extra; its err extra
        // serves as both code and message, and a null intent is ignored.
        Intent intent = (Intent) data;
        if (intent != null) {
            String orderId = intent.getStringExtra("order");
            String errMsg = intent.getStringExtra("err");
            if (!TextUtils.isEmpty(orderId)) {
                orderPresenter.onPayFailed(orderId, errMsg, errMsg, 3);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payActivity.setResult(Activity.RESULT_OK);
    }
}
