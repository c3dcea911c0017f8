package com.calsazo.education.model;

/**
 * A reply post; all fields, including times and scores, come as strings.
 */
public class Reply {

	/**
	 * _id : "51d6ab63cd1d520a0c7f07bc"
	 * subject : "数学" 
	 * score : "3" 
	 * grade : "初中" 
	 * good : false 
	 * isbest : true
	 * createtime : "13672919599229"
	 * lastmodify : "13672919599229"
	 * type : "2" 
	 * content : "你家施工现场草拟" 
	 * top_pic_url : "" 
	 * topic_id : "51d5f8d2cd1d520a0c7f07b2"
	 * best_reply_userId : "51d6a368cd1d520a0c7f07ba" 
	 * author_id : "51de68d5cd1d527405f9ee85"
	 * author_mobile : "" 
	 * supports_count : "0" 
	 * post_score : "0"
	 */

	public String grade;
	public String subject;
	public String _id;
	public String content;
	public String image_url;
	public String score;
	public String is_accept;
	public String createtime;
	public String lastmodify;
	public String author_id;
	public String best_reply_userId;
	public String post_score;
	public String accept_time;

}
