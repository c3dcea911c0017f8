/*
 * Mutable holder of four integer edges, each zero by default.
 */
package com.calsazo.education.event;

public final class Margins {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
