/*
 * Order details kept with their PayModel; orderNo starts as an empty string.
 */
package com.calsazo.education.model;

public class PayModel$OrderInfo {
	final PayModel payModel;
	public String orderNo;
	public String arg;

	public PayModel$OrderInfo(PayModel payModel) {
		this.payModel = payModel;
		this.orderNo = "";
	}
}
