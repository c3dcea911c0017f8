package com.calsazo.education.model;

/**
 * One recharge option: money paid and gold granted.
 */
public class RechargeOptionModel {

	/**
	 * name : "asdf" 
	 * money : 1 
	 * gold : 1 
	 * id : "111"
	 */

	public String name;
	public int money;
	public int gold;
	public String id;

}
