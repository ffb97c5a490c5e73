/*
 * Checks DateUtil.getTheSameDayLastMonth on yyyyMMdd strings: the day is kept when the previous
 * month has it, and otherwise clamped to that month's last day, with leap years taken into
 * account.
 */
package com.xr.xyls.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 上个月的同日：上个月没有这一日时取上个月的月末日 */
public class DateUtilTest {
	@Test
	public void theSameDayLastMonth() throws Exception {
		assertEquals("20160215", DateUtil.getTheSameDayLastMonth("20160315"));
		// 2016 is a leap year, so March 30 clamps to February 29.
		assertEquals("20160229", DateUtil.getTheSameDayLastMonth("20160330"));
		assertEquals("20160229", DateUtil.getTheSameDayLastMonth("20160331"));
		// March has 31 days, so April 30 keeps its day.
		assertEquals("20160330", DateUtil.getTheSameDayLastMonth("20160430"));
		// 2015 is not a leap year, so the clamp goes to February 28.
		assertEquals("20150228", DateUtil.getTheSameDayLastMonth("20150329"));
		assertEquals("20160430", DateUtil.getTheSameDayLastMonth("20160531"));
	}
}
