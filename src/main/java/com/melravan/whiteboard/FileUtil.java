/*
 * Returns true only for a non-empty path that exists on disk as a file or a directory; null gives
 * false.
 */
package com.melravan.whiteboard;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil
{
	public static boolean fileExists(String filePath)
	{
		return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
	}
}
