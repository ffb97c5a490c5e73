/*
 * Holds app-wide settings as public static, non-final strings, so any code can reassign them at
 * runtime: version, device and user type codes, two status codes, an MD5 key and the endpoint URL.
 */
package com.xr.xyls.constant;

/**
 * 类描述：常量全局类
 */
public class Gloabs {
	// 当前应用版本号
	public static String APP_VERSION = "1.0.0";
	// 设备类型
	public static String PHONE_TYPE = "1";
	// 用户类型
	public static String USER_TYPE_STUDENT = "1";
	// 加载错误
	public static String lOAD_ERROR = "000003";
	// 是否更新了内容
	public static String IS_UPDATE_CODE = "000099";

	public static String GLOAB_MD5_KEY = "YOUR_MD5_KEY";
	public static String GLOAB_URL = "https://mobile.example/txiao_phone_zong/mobile.do";
}
