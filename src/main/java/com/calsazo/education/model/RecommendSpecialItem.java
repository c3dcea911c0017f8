/*
 * Holds one recommended entry: ids and titles, praise, reply and share counters, text content, a
 * picture list, and a form code whose values are listed on the form field.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class RecommendSpecialItem {
	
	public boolean can_praise;
	
	public String id;
	public String special_id;
	public String special_title;
	public String special_title_url;
	public String special_type;
	
	public String type;
	
	public String create_time;
	
	public long praise_count;
	
	public long reply_count;
	
	public long share_count;
	
	public String special_content;
	
	public ArrayList<SpecialChildItem> picture;

	/**
	 * 特殊类型： 1:手机图片 2:数据库图片 3:LP在线动态两个图片 4:LP在线动态分享多个图片 5:三个课堂动态美图，如果有熊头像就是首字母接来的
	 * 6:话题帖 7:教材动态分享图 8:教材动态配图
	 */
	public String form;
	
}
