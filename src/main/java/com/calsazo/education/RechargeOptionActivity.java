package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;

/**
 * Picks how to recharge gold: online payment (the wallet pay screen) or a recharge card. Both are
 * started with request code 10000; whatever they return, except a cancel, is handed on to this
 * screen's caller and the screen closes.
 */
public class RechargeOptionActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_option);
        findViewById(R.id.recharge_option_online).setOnClickListener(new WalletRechargeClickListener(this));
        findViewById(R.id.recharge_option_card).setOnClickListener(new OpenRechargeCardListener(this));
    }

    @Override
    public int titleRes() {
        return R.string.recharge_option_title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of request 10000 are forwarded, with their data, e.g. 1001 from the card
        // screen. A cancel leaves this screen open to pick the other way.
        if (requestCode == 10000 && resultCode != Activity.RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }
}
