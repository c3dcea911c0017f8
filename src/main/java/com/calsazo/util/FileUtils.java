/*
 * Works under a fixed app folder on external storage. createDirectory makes a named subfolder when
 * the medium is mounted and reports whether it exists. createUploadFile ensures the upload_file
 * subfolder, then creates an empty file of the given name there.
 */
package com.calsazo.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
	private static String m_strSDCardRoot = "", m_strAppRoot = "";
	
	/**
	 * 创建上传用的文件
	 */
	public static File createUploadFile(String name) {
		createDirectory("upload_file");
		String rootDir = Environment.getExternalStorageDirectory() + "/Android/data/ShiTiBao/files";
		String filedir = rootDir + "/upload_file";
		
		String path = filedir+File.separatorChar+name;
		File file = new File(path);
		try {
			// An existing file is kept as it is; an IOException is only printed, and the File
			// object is still returned.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * @description 在ExternalStorageDirectory目录下创建文件夹 格式为/Android/data/ShiTiBao/files/dirname/
	 * @param dirName 要创建的目录名
	 * @return 目录是否已存在或创建成功
	 */
	public static boolean createDirectory(String dirName) {
		
		String state = android.os.Environment.getExternalStorageState();
		boolean result = false;
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory() + "/Android/data/ShiTiBao/files/" + dirName;
			File file = new File(path);
			if (!file.exists()) {
				if (file.mkdirs()) {
					result = true;
				}
			} else {
				result = true;
			}
		}

		return result;
	}
}
