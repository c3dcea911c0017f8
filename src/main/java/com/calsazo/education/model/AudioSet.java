/*
 * Describes an audio set with its price, rating counts, audio count, and free and bought flags.
 * Some fields are private behind getters and setters, while the description, author, type and
 * extra price fields are public and used directly.
 */
package com.calsazo.education.model;

/**
 * 音频专集实体类
 */
public class AudioSet {

		private String id;
		private String name;
		private int price;
		/**
		 * The rating counts are strings, so callers must parse them before doing arithmetic.
		 */
		private String goodCounts;
		private String midCounts;
		private String badCounts;
		private int countAudio;
		public String description;
		public String author;
		public String authorDesc;
		private boolean isFree;
		private boolean buyStatus;
		public int showPrice;//实际的sku
		public int expectPrice;
		public int orginPrice;//原价
		public int type;

		public String getId(){
				return id;
		}
		public void setId(String id){
				this.id=id;
		}
		public String getName(){
				return name;
		}
		public void setName(String name){
				this.name=name;
		}
		public int getPrice(){
				return price;
		}
		public void setPrice(int price){
				this.price=price;
		}
		public String getGoodCounts(){
				return goodCounts;
		}
		public void setGoodCounts(String counts){
				this.goodCounts=counts;
		}
		public String getMidCounts(){
				return midCounts;
		}
		public void setMidCounts(String counts){
				this.midCounts=counts;
		}
		public String getBadCounts(){
				return badCounts;
		}
		public void setBadCounts(String counts){
				this.badCounts=counts;
		}
		/**
		 * This accessor pair uses the name AudioCounts for the countAudio field.
		 */
		public int getAudioCounts(){
				return countAudio;
		}
		public void setAudioCounts(int countAudio){
				this.countAudio=countAudio;
		}
		/**
		 * These boolean getters use the get prefix rather than is.
		 */
		public boolean getIsFree(){
				return isFree;
		}
		public void setIsFree(boolean isFree){
				this.isFree=isFree;
		}
		public boolean getBuyStatus(){
				return buyStatus;
		}
		public void setBuyStatus(boolean buyStatus){
				this.buyStatus=buyStatus;
		}
}
