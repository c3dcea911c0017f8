/*
 * Holds the single praise count carried in a PraiseMode result.
 */
package com.calsazo.education.model;

public class Praise {

	/**
	 * praise_count : NumberInt(4)
	 */

	public int praise_count;

}
