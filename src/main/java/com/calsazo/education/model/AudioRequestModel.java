/*
 * Adds a result that holds one AudioModel to the inherited status and message.
 */
package com.calsazo.education.model;

public class AudioRequestModel extends BaseModel {
	public ResultModel result;

	/**
	 * json解析时会使用到
	 */
	public class ResultModel {
		public AudioModel audio;
	}

}
