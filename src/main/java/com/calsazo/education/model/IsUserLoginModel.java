/*
 * Wraps an integer status, a message and a result holding a single login boolean.
 */
package com.calsazo.education.model;

/**
 * 判断用户是否登录model
 */
public class IsUserLoginModel {

	/** 状态码 */
	public int status;

	/** 结果对象 */
	public IsLoginResult result;

	/** 消息字符串 */
	public String msg;

	public class IsLoginResult {

		/** 记录是否登录 */
		public boolean is_login;

	}
}
