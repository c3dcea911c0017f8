package com.calsazo.education.model;

/**
 * 获得学霸部落人数
 *
 *         { "status": 1, "result": { "count": 2 }, "msg": "成功" }
 */

public class WhoAddAmount {

	/**
	 * count is a String even though the sample JSON shows a number.
	 */
	public String count;
	public String message;
	public int requestCount;
    public int supportCount;

}
