/*
 * Package-visible text field exposed through final getter and setter methods.
 */
package com.calsazo.education.event;

public final class TextModel {
	String text;

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
