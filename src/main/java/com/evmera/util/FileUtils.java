/*
 * Copies one file's bytes to another path through IoUtils.
 */
package com.evmera.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

	private static String lastPath = ""; 
	private static String lastName = "";
	
	/**
	 * 把文件拷贝指定路径下
	 * @param inputFile 源文件
	 * @param outputFile 目标文件
	 * @throws IOException
	 */
	public static void copyFile(File inputFile, File outputFile) throws IOException {
		FileInputStream inputStream = new FileInputStream(inputFile);
		FileOutputStream outs = new FileOutputStream(outputFile);
		// Both streams are closed even if copyStream throws. Close errors are printed, not
		// rethrown, so only copy errors reach the caller.
		try {
			IoUtils.copyStream(inputStream, outs);
		} finally {
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(outs);
		}
	}
}
