/*
 * Mutable wrapper around one text string that is null by default.
 */
package com.calsazo.education.event;

public final class TextHolder {
	public String text;
}
