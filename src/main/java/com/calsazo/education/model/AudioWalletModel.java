/*
 * Models an audio wallet result: a count and a paged list of wallet items, each with its own
 * detail items. Both item types split their description around the amount. The constructors set
 * the display text fields to empty strings, and InitViewData then fills them.
 */
package com.calsazo.education.model;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 语音钱包
 */
public class AudioWalletModel {
	public int status;
	public String msg;
	public AudioWalletResult result;

	public class AudioWalletResult {
	    public int count;
	    public AudioWalletList list;

	}

	public class AudioWalletList {
	    public int totalcount;
	    public int pageno;
	    public ArrayList<AudioWalletItem> data;

	}

	public class AudioWalletItem {

	    /**
	     * With these defaults the amount and trailing text stay empty when the description has no
	     * amount, and all three parts stay empty when the description is null.
	     */
	    public AudioWalletItem() {
	        this.text_group1 = "";
	        this.text_group2_count = "";
	        this.text_group3 = "";
	        this.text_group4_expand_tip = "";
	        imgv_arrow = 0;
	    }

	    /**
	     * 初始化view数据
	     */
	    public void InitViewData() {
	        if(description != null) {
	            int count_start_index = description.indexOf(count + "元");
	            if(-1 != count_start_index) {
	                // The end index comes from the first 元 in the description, so the third part
	                // begins at that character.
	                int count_end_index = description.indexOf("元");
	                text_group1 = description.substring(0, count_start_index);
	                text_group2_count = "" + count;
	                text_group3 = description.substring(count_end_index);
	            }
	            else {
	                text_group1 = description;
	            }
	        }
	    }

		public Long date;//日期
		public String description;
		public ArrayList<AudioWalletDetailItem> detail;
		public int count;
	    public int payType;
	    public int imgv_arrow;//箭头图片
		public String text_group1;
		public String text_group2_count;
		public String text_group3;
	    public String text_group4_expand_tip;//展开收起提示文字
	}

	public class AudioWalletDetailItem {

	    public AudioWalletDetailItem() {
	        this.text_child1_time = "";
	        this.text_child2_buy = "";
	        this.text_child3_count = "";
	        this.text_child4 = "";
	        this.imgv_redpack = "";
	    }

	    /**
	     * 初始化view数据
	     */
	    public void InitViewData() {
	        this.text_child1_time = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Timestamp(date));
	        if(description != null) {
	            int count_start_index = description.indexOf(count + "元");
	            if(-1 != count_start_index) {
	                int count_end_index = description.indexOf("元");
	                text_child2_buy = description.substring(0, count_start_index);
	                text_child3_count = "" + count;
	                text_child4 = description.substring(count_end_index);
	            }
	            else {
	                text_child2_buy = description;
	            }
	        }
	    }

	    public String imgv_redpack;
		public String text_child1_time;
		public String text_child2_buy;
		public String text_child3_count;
		public String text_child4;

		public String description;
		public Long date;
		public int contenttype;
		public int count;
	    public int paytype;
	}
}
