/*
 * Pairs an integer chapter id with its chapter name.
 */
package com.calsazo.education.model;

public class ChapterItem {
	public int id;
	public String chapter;

}
