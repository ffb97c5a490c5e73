/*
 * Whole-string regex checks for phone numbers and passwords; a null argument throws.
 */
package com.xr.xyls.utils;

public class RegularExpression {
	// 手机号：1[3-9]开头的11位数字
	public static boolean isMobileNO(String mobile) {
		return mobile.matches("1[3-9]\\d{9}");
	}

	// 密码：6~15位字母和数字
	public static boolean isValidPassWord(String pwd) {
		return pwd.matches("[0-9A-Za-z]{6,15}");
	}
}
