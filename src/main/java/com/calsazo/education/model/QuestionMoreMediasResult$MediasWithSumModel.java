/*
 * Result body that pairs an integer total with a list of media entries; each instance keeps the
 * QuestionMoreMediasResult passed to its constructor.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class QuestionMoreMediasResult$MediasWithSumModel {
	final QuestionMoreMediasResult questionMoreMediasResult;
	public int total;
	public ArrayList<QuestionMoreMediasResult.MediaModel> audios;

	public QuestionMoreMediasResult$MediasWithSumModel(QuestionMoreMediasResult questionMoreMediasResult) {
		this.questionMoreMediasResult = questionMoreMediasResult;
	}
}
