/*
 * Holds an upload reply as two strings, a success value and its data.
 */
package com.calsazo.education.model;

public class ImageUploadWhole {
	public String success;
	public String data;
}
