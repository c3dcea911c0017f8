package com.melravan.utils;

/**
 * Base64 for the records of the wb files: each record is stored as one text line, so the encoded
 * text has no line breaks.
 */
public class Base64 {

	public static String encode(byte[] data) {
		// NO_WRAP leaves out the line breaks that encodeToString would otherwise put every 76
		// characters, so a record stays on one line.
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
