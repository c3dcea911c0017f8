/*
 * Reads a channel string embedded in the installed APK by scanning its META-INF entries for a name
 * that starts with a fixed key, then taking the text after the first underscore. A non-empty
 * result is kept in a static field and returned on later calls. An empty result is stored too, but
 * it fails the check, so each call scans the APK again and returns defaultVal.
 */
package com.calsazo.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelUtils {
    private static String channelCache = null;
	
	public static String getChannel(Context context, String defaultVal) {
		
		if (!TextUtils.isEmpty(channelCache)) {
			return channelCache;
		}
		
		String channel = readChannelFromApk(context, "cztchannel");
		channelCache = channel;
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		} else {
			return defaultVal;
		}
	}
	
	/**
	 * 在 APK 的 META-INF 目录中查找以 metaKey 开头的文件，返回文件名中第一个 "_" 之后的部分
	 */
	private static String readChannelFromApk(Context context, String metaKey) {
		String value = "";
		ZipFile zipfile = null;
		try {
			String sourceDir = context.getApplicationInfo().sourceDir;
			final String fileNameMatch = "META-INF/" + metaKey;
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(fileNameMatch)) {
					value = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		String[] values = value.split("_");
		if (values == null || values.length < 2) {
			return "";
		} else {
			// Example: META-INF/cztchannel_abc_1 splits into three parts; skipping the first part
			// and one underscore returns abc_1, so later underscores are kept.
			return value.substring(values[0].length() + 1);
		}
	}
}
