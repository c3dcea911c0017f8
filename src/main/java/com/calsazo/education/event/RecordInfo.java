/*
 * Plain mutable record of type, titles, url, id and status values.
 */
package com.calsazo.education.event;

public final class RecordInfo {
	public int     type;
	public String  title;
	public String  subtitle;
	public String  url;
	public int     id;
	public int	   status;
}
