package com.calsazo.education.model;

public class JsBridgeUserInfo {

	public String cookie; // 后端 request.args 中获取的参数，Cookie；

	public String token; // 前端从local storage 获取用户id

	public boolean isMember; // true :注册用户， false ：未注册用户

	public String userAgent;

	public boolean isAfter3point4; //最小3.4.0
}
