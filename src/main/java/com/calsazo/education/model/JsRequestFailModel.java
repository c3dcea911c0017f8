/*
 * Records a failed request's transport status, data status and data message.
 */
package com.calsazo.education.model;

public class JsRequestFailModel {
	public int xhrStatus;
	public int dataStatus;
	public String dataMsg;
}
