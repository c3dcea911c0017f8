package com.calsazo.education.model;

/**
 * Response body for a payment call; status, msg and result follow the other response models in
 * this package.
 */
public class PayModel {

	/**
	 * status : 200 
	 * msg : ""
	 * result : {
	 *     orderNo : "2015012650922"
	 *     arg : "..."
	 * } 
	 * payResult : [ 
	 *     { orderId : "2015012650922", status : 0 }
	 * ]
	 */

	public PayModel$OrderInfo result;
	public int status;
	public String payResult;
	public String msg;

}
