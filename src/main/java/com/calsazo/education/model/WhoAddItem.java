/*
 * One list entry combining support, request, friend info and count objects; distance and
 * supportTime are strings.
 */
package com.calsazo.education.model;

public class WhoAddItem {


    public String supportTime;
    public FromRequest from_request;
    public ToRequest to_request;
    public RankSupport support;

	public String distance;

    public FriendUserInfo user_info;

    public FriendUserCount user_count;

    public RequestDetail request_detail;

}
