package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * One page of topic items; total arrives as a string such as "24".
 */
public class PostAll {

	/**
	 * pageSize : NumberInt(10) 
	 * pageNum : NumberInt(1)
	 * topic : [ ... ]
	 * total : "24" 
	 * tagId : 1019
	 */

    public ArrayList<PostItemNew> topics;
	public String total;

}
