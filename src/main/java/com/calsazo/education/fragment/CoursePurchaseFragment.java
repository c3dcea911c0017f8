package com.calsazo.education.fragment;

import android.content.Intent;

import com.calsazo.education.BasePayFragment;
import com.calsazo.education.PaymentManager;
import com.calsazo.education.model.PayModel;
import com.calsazo.education.pay.PayType;

/**
 * Pay fragment of PayType.COURSE_WARE. A paid order (20000, Alipay) or a returned WeChat Pay
 * result (20001) goes to the PaymentManager, which asks the server for the order's status.
 */
public class CoursePurchaseFragment extends BasePayFragment {

	PaymentManager paymentHelper = null;

	@Override
	public final void onStateChanged(Object object) {
		// A PayModel carries the paid order number; it is fed through onActivityResult as code
		// 20000, the same path as an Alipay return.
		if (object instanceof PayModel) {
			Intent intent = new Intent();
			intent.putExtra("order", ((PayModel) object).result.orderNo);
			onActivityResult(0, 20000, intent);
		}
	}

	@Override
	public final void onCancelled(Object object) {
		if (object instanceof Intent) {
			onActivityResult(0, 20001, (Intent) object);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 20000 || resultCode == 20001) {
			// The helper is made once and reused, but its listener is set anew on every result.
			if (paymentHelper == null) {
				paymentHelper = new PaymentManager(getActivity(), PayType.COURSE_WARE);
			}
			paymentHelper.setListener(new PaymentListener(this));
			paymentHelper.onActivityResult(getActivity(), resultCode, data);
		}
	}
}
