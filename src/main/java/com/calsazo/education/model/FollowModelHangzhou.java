/*
 * Both fields are primitive booleans, so values that are never set read as false and false, which
 * the comment below treats as failure.
 */
package com.calsazo.education.model;

public class FollowModelHangzhou {
	public boolean success;
	public boolean data;
	//success:true,data:true是正常结果，表示相应的操作已经成功帮你实现不用再管
	//success:false,data:false是异常结果，表示相应的操作还没有成功请对用户再提示

}
