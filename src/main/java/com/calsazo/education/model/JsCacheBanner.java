/*
 * Pairs an id with a banner string.
 */
package com.calsazo.education.model;

public class JsCacheBanner {
	public String id;
	public String banner;
}
