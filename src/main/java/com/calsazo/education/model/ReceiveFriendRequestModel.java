/*
 * Response that carries only a status and a message, both strings.
 */
package com.calsazo.education.model;

public class ReceiveFriendRequestModel { //处理好友请求

	public String status;
	public String msg;
	
}
