package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * One topic or reply post as sent by the server.
 */
public class Post {

	/**
	 * _id : "52a70b9bcd1d522a1cd04de4" 
	 * type : 1
	 * top_type : 0 
	 * tag_id : 0 
	 * title : "ceshi" 
	 * content : "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua." 
	 * author_id : "51de68d5cd1d527405f9ednf"
	 * reply_count : NumberInt(4)
	 * support_count : NumberInt(5)
	 * createtime : 1386042284934 
	 * lastmodify : 1386042284938 
	 * sourcetype : 3
	 * best_reply : "52a70c19cd1d522a1cd04de5" 
	 * isbestReply : false
	 */

	public String _id;
	public String title;
	public String content;
	public int type;
	public ArrayList<String> image_urls;
	
	/**
	 * Means reply count on help posts and favourite count on topic posts, so read it by type.
	 */
	public int reply_count;  //求助帖代表回复个数，话题帖代表收藏个数
	public int support_count;
	
	public String author_id;
	public String author_mobile; //用户手机号
	public long praise_count; //赞的数量
	
	public String create_at; //时间
	
	public int top_type;
	public int tag_id;
	
	/**
	 * Epoch milliseconds, as in the sample 1386042284934.
	 */
	public long createtime;
	public long lastmodify;
	public int sourcetype;
	public String best_reply;
	
	public boolean isbestReply;
	/**
	 * On topic posts, whether the post has been favourited.
	 */
	public boolean isbest; //话题帖用来判断是否被收藏了
	
	public String imgUuid;
	public String image_url;
	
	public String url;//动态话题帖中使用
	
	public String question_id;
	public String reply_id;

}
