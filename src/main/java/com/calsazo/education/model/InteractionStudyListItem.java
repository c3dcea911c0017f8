package com.calsazo.education.model;

/**
 * Summarises one conversation for a list: teacher identity and avatar, unread count, offer
 * details, the last message, and text and photo send states. Star and identification are ints, and
 * the rest are strings.
 */
public class InteractionStudyListItem {
	public String teacherId;
	public String teacherName;
	public String teacherAvatarUrl;
	public String unReadMessageNumber;
	public String teacherOfferId;
	public String teacherOfferType;
	public String teacherOfferDesc;
	public String msgType;
	public String dialogType;
	public String content;
	public String createTime;
	public String teacherNick;
	public int teacherStar;
	public int teacherIdentify;
    public String text;
    public String textState;
    public String photoPath;
    public String photoState;
}
