/*
 * Holds share content: title, description, id and banner.
 */
package com.calsazo.education.model;

public class JsShareModel {
	public String title;
	public String description;
	public String id;
	public String banner;
}
