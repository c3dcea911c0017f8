/*
 * Wraps one title string that stays null until assigned.
 */
package com.calsazo.education.event;

public final class TitleHolder {
	public String title;
}
