package com.calsazo.education.model;

import android.net.Uri;

/**
 * Holds only constants: the image_cache table name, its content URI and its column names.
 */
public class ImageCache {
	public static final String TABLE_NAME = "image_cache";
	public static final class Columns {
		/**
		 * The URI path repeats TABLE_NAME, so the address and the table name stay aligned.
		 */
		public static final Uri URI = Uri.parse("content://com.calsazo.education/image_cache");
		public static final String _ID = "_id";
		public static final String TIME_STAMP = "time_stamp";
		public static final String IMAGE_UUID = "image_uuid";
        public static final String IS_ASK = "is_ask";
		public static final String CACHE = "cache";
		public static final String IS_REQUEST_AUDIO = "is_request_audio";
	}
}
