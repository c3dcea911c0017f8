/*
 * Reads an audio file's duration in milliseconds from its metadata, returning 0 when the file is
 * missing, cannot be opened, or has no numeric duration.
 */
package com.melravan.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;

public class Mp3Util {

	public static long getMp3Duration(String path) {
		long duration = 0;

		File file = new File(path);
		if (file.exists()) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try {
				mmr.setDataSource(file.getAbsolutePath());
			} catch (RuntimeException e) {
				return duration;
			}

			String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			try {
				duration = Long.parseLong(dur);
			} catch (NumberFormatException e) {
			}
		}

		return duration;
	}
}
