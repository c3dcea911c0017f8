package com.calsazo.education.model;

/**
 * Order details nested in a PayModel response.
 */
public class PayModel$OrderInfo {
	final PayModel this$0;
	public String orderNo;
	public String arg;

	public PayModel$OrderInfo(PayModel this$0) {
		this.this$0 = this$0;
		// Starts as an empty string so a reply without orderNo leaves it non-null.
		this.orderNo = "";
	}
}
