/*
 * Holds a key string, an int index and a tag string.
 */
package com.calsazo.education.event;

public final class TaggedText {
	public String key;
	public int    index;
	public String tag;
}
