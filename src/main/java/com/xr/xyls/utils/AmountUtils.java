/*
 * Turns a fen string into yuan with two decimals, e.g. "1234" into "12.34".
 */
package com.xr.xyls.utils;

import java.math.BigDecimal;

public class AmountUtils {
	// 分转元，保留两位小数
	public static String changeF2Y(String fen) throws Exception {
		return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
}
