package com.melravan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a whiteboard into one zip for upload.
 */
public class ZipUtils {

	/**
	 * Writes every file into zipFile under its own name (no folders), replacing what zipFile held.
	 */
	public static void zipFiles(ArrayList<File> files, File zipFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			for (File file : files) {
				// Entries carry only the file name. Two files of the same name from different
				// folders make a duplicate entry, which ZipOutputStream rejects with a
				// ZipException.
				out.putNextEntry(new ZipEntry(file.getName()));
				InputStream in = new FileInputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} finally {
			// Closing writes the zip's directory and closes the file, also when a file fails to
			// read.
			out.close();
		}
	}
}
