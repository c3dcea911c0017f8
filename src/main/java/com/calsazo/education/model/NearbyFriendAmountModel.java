package com.calsazo.education.model;

/**
 * 附近的人，总数的model: { "status": 0, "result": { "count": 2 }, "msg": "成功" }
 */
public class NearbyFriendAmountModel {
	/**
	 * Kept as text, so the reply's numeric status 0 is read as "0".
	 */
	public String status;
	public String msg;
	public WhoAddAmount result;
}
