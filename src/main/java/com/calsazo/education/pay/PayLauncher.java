/*
 * Opens the shared payment activity with a title resource and a pay type in its extras, and
 * creates a new payment fragment for a given PayType.
 */
package com.calsazo.education.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.BasePayActivity;
import com.calsazo.education.BasePayFragment;
import com.calsazo.education.VipRechargePayFragment;
import com.calsazo.education.WalletPayFragment;
import com.calsazo.education.fragment.CoursePurchaseFragment;
import com.calsazo.education.fragment.XxbMemberFragment;

/**
 * 支付相关
 */
public final class PayLauncher {

    /**
     * 跳转到支付界面
     */
    public static void startPayActivity(Activity activity, Bundle bundle, int titleResId, PayType payType) {
        Intent toPayIntent = new Intent(activity, BasePayActivity.class);
        // A bundle from the caller is reused and changed in place, so any titleResId or payType it
        // held are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("titleResId", titleResId);
        bundle.putSerializable("payType", payType);
        toPayIntent.putExtras(bundle);
        // The result comes back to this activity's onActivityResult with request code 10000.
        activity.startActivityForResult(toPayIntent, 10000);
    }

    /**
     * 创建支付Fragment
     */
    public static BasePayFragment createPayFragment(PayType payType) {
        BasePayFragment fragment = null;
        // A null payType throws NullPointerException at the switch; every PayType constant has a
        // case, so a non-null type never yields null.
        switch (payType) {
        case WALLET:
            fragment = new WalletPayFragment();
            break;

        case VIP:
            fragment = new VipRechargePayFragment();
            break;

        case COURSE_WARE:
            fragment = new CoursePurchaseFragment();
            break;

        case XXB_MEMBER:
            fragment = new XxbMemberFragment();
            break;
        }
        return fragment;
    }
}
