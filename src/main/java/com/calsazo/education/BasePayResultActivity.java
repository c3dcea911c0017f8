package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.BasePayClient;

/**
 * Base for screens that get a payment order back and confirm it with the pay server. Result code
 * 20000 (Alipay, pay type 1) or 20001 (WeChat Pay, pay type 3) carries the order number in the
 * "order" extra. The status answer goes to PayResultCallback: "9000" calls showPayFailure,
 * anything else asks again, at most three more times and 3 seconds apart.
 */
public abstract class BasePayResultActivity extends BaseFragmentActivity {

    /** Pay client that onOrderResult asks; the subclass sets it in onCreate. */
    protected BasePayClient payManager;

    /**
     * Repeats already made for the current order; reset for each new order and after the last
     * repeat.
     */
    private int retryCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == 20000 || resultCode == 20001) && data != null) {
            String orderId = data.getStringExtra("order");
            if (!TextUtils.isEmpty(orderId)) {
                retryCount = 0;
                // 20000 gives pay type 1; the only other code that passes the check, 20001, gives
                // 3.
                queryPayResult(this, orderId, resultCode == 20000 ? 1 : 3);
            }
        }
    }

    final void queryPayResult(Context context, String orderId, int payType) {
        // A new listener per query carries the order, pay type and context that a retry needs.
        payManager.setListener(new PayResultCallback(this, context, orderId, payType));
        onOrderResult(orderId, payType);
    }

    final void retryPayResult(final Context context, final String orderId, final int payType) {
        // Post-increment: counts 0, 1 and 2 retry, so at most three repeats after the first query
        // (four in all); the next failure resets the count.
        if (retryCount++ < 3) {
            // mHandler drops pending messages in onDestroy, so no query follows a closed screen.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryPayResult(context, orderId, payType);
                }
            }, 3000);
        } else {
            retryCount = 0;
        }
    }

    /** Asks the pay server for the status of the order. */
    public abstract void onOrderResult(String orderId, int payType);

    /** The order is paid. */
    protected abstract void showPayFailure(Context context);
}
