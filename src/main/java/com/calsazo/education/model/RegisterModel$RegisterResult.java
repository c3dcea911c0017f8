package com.calsazo.education.model;

/**
 * New user id and token; add_gold_msg describes any gold credited.
 */
public class RegisterModel$RegisterResult {

	/**
	 * add_gold_msg : "" 
	 * userid : "i'm id" 
	 * token : "i'm token" 
	 * islogin : true
	 */

	final RegisterModel registerModel;
	public String userid;
	public String token;
	public boolean islogin;
	public String add_gold_msg;

	public RegisterModel$RegisterResult(RegisterModel registerModel) {
		this.registerModel = registerModel;
	}
}
