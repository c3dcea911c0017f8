/*
 * Response wrapper with a string status, a message and a Question result.
 */
package com.calsazo.education.model;

public class QuestionWhole { //服务器返回结果的封装类
	
	/**
	 * status : 203 
	 * msg : ""
	 * result : {...}
	 */
	
    public String status;
    public String msg;
    public Question result;
	
}
