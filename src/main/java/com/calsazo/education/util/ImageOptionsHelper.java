/*
 * Returns one of two shared option sets from EDUApplication. Because equals is called on the
 * literal, a null or any role other than "2" gets standardImageOptions without throwing.
 */
package com.calsazo.education.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calsazo.education.EDUApplication;

/**
 * 图片加载帮助类
 */
public final class ImageOptionsHelper {

	/**
	 * 根据用户角色选择图片显示选项，角色为"2"时用老师的选项
	 * @param userRole 用户角色
	 * @return display options
	 */
	public static DisplayImageOptions getImageOptions(String userRole) {
		return "2".equals(userRole) ? EDUApplication.teacherImageOptions : EDUApplication.standardImageOptions;
	}
	
}
