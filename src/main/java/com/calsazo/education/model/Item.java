/*
 * Pairs an integer id with a name.
 */
package com.calsazo.education.model;

public class Item {
	public int id;
	public String name;
}
