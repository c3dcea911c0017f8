/*
 * Response envelope carrying a status code, a message and the user profile.
 */
package com.calsazo.education.model;

public class UserInfoModel {
    public int status;
    public UserInfo result;
    public String msg;
}
