package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 知识点对象
 * 
 */
public class KnowledgeResult {

	/** 结果字段 */
	public ArrayList<Item> result;
	/** 状态字段 */
	public String status;
	/** 消息字段 */
	public String msg;
}
