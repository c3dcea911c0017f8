/*
 * Copies one file to another by opening both streams, handing the byte copy to IoUtils, and
 * closing both streams in finally even when the copy throws.
 */
package com.calsazo.education.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

	public static String[] AUDIO_MIME_TYPES = new String[] {"audio/mpeg"};

	private static String placeholder = "";

	public static void copyFile(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = new FileOutputStream(dst);
		try {
			IoUtils.copyStream(inStream, outStream);
		} finally {
			IoUtils.closeQuietly(inStream);
			IoUtils.closeQuietly(outStream);
		}
	}
}
