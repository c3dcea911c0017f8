package com.calsazo.education;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

/**
 * Pays the membership category passed as "chargeCateId" with a member card: the card password
 * goes with the member charge order. A card the server takes refreshes the member screen and
 * closes this one; a refused card shows the server's message.
 */
public class RechargeCardPayActivity extends BaseFragmentActivity implements View.OnClickListener {

    EditText amountInput;
    TextView errorView;
    Button payButton;
    private String chargeCateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_pay);
        // Read once; every submit from this screen orders this category.
        chargeCateId = getIntent().getStringExtra("chargeCateId");
        amountInput = (EditText) findViewById(R.id.vip_card_pwd);
        errorView = (TextView) findViewById(R.id.error_tip);
        payButton = (Button) findViewById(R.id.go_pay);
        amountInput.addTextChangedListener(new RechargePayTextWatcher(this));
        payButton.setOnClickListener(this);
        // Set after setOnClickListener, which turns clickable on; the watcher enables it.
        payButton.setEnabled(false);
        payButton.setClickable(false);
    }

    @Override
    public int titleRes() {
        return R.string.vip_card_pay_title;
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick reports are dropped without a request or a message.
        if (!CommonUtils.isFastClick()) {
            if (NetworkUtils.isNetworkConnected(this)) {
                RequestParams params = new RequestParams();
                params.put("chargeCateId", chargeCateId);
                params.put("vipType", 2);
                // Trimmed, so spaces before or after the password are not sent.
                params.put("vip_card_pwd", amountInput.getText().toString().trim());
                XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(this,
                        new RechargeCardPayHandler(this));
                // A new client per tap on the default ports, 80 for http and 443 for https; the
                // answer reaches RechargeCardPayHandler through XXBHttpResponseHandler.
                new AsyncHttpClient(false, 80, 443).post(null, "https://pay.edu-platform.example/payment/api/charge",
                        params, responseHandler, true);
            } else {
                // Offline, no request is made; the message shows under the input and the button
                // can be tapped again.
                showError(getString(R.string.request_fail_msg));
            }
        }
    }

    /**
     * Also used by RechargeCardPayHandler for refused cards and failed requests.
     */
    final void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
