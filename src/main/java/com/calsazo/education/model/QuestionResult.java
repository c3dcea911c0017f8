/*
 * Bundles a question, its best reply, the list of answers and an is_ask flag.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class QuestionResult { //服务器返回结果的封装类
	
    public QuestionModel question;
    public PubReplyMode best_reply;
    public ArrayList<AnswerModel> answers;
    public boolean is_ask;
	
}
