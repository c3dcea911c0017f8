package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Response listing recharge options.
 */
public class RechargeOptionListModel {

	/**
	 * status : 207 
	 * msg : ""
	 * result : [ 
	 *     { name : "asdf", money : 1, gold : 1, id : "111" }
	 * ] 
	 */

	public int status;
	public String msg;
	public ArrayList<RechargeOptionModel> result;

}
