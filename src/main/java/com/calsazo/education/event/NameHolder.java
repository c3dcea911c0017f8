/*
 * Wraps one name string that the constructor sets and callers may reassign.
 */
package com.calsazo.education.event;

public final class NameHolder {
	public String name;
	
	public NameHolder(String name) {
		this.name = name;
	}
}
