/*
 * Holds a bitmap together with the ciphered code string that accompanies it.
 */
package com.calsazo.education.model;

import android.graphics.Bitmap;

// 获取图形验证码时 对包含有参数的图片和验证码的封装
public class VerifyCodeImageModel {

	public Bitmap image;
	public String ciphered_code;
}
