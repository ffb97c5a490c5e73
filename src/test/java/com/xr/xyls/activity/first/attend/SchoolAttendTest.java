/*
 * Exercises school entry and exit on pager page 2. The row count and the count of rows with an
 * exit value are taken first, and each sign is checked against them. Entry by the gate beacon adds
 * a row with no exit value. Exit by GPS adds a row that has one, and then an entry scan is started
 * and the page is left.
 */
package com.xr.xyls.activity.first.attend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;

/**
 * 进出校：本月的进出记录，进校、出校用校门的蓝牙信标或转GPS定位签到
 */
public class SchoolAttendTest extends AttendTestBase {

	/** 记录列表里出校的条数 */
	private static int outs(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			n += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.outSchool)).length() > 0 ? 1 : 0;
		return n;
	}

	@Test
	public void inByTheGateBeaconThenOutByGpsInOneVisit() {
		View view = open("13800138001", 2);
		ListView list = (ListView) view.findViewById(R.id.schoolSignList);
		waitFor(() -> list.getAdapter() != null);
		// Baselines are taken so the checks stay relative to whatever records the account already
		// has.
		int rows = list.getAdapter().getCount(), outs = outs(list);
		view.findViewById(R.id.innerSchool).performClick();
		waitFor(AttendTestBase::scanning);
		beacon(UUID_1001, 30001, 2);
		waitForToast("签到成功");
		waitFor(() -> list.getAdapter().getCount() == rows + 1);
		assertEquals(outs, outs(list));
		scanTimeEnds();
		// 同一次进入出校，附近没有信标
		view.findViewById(R.id.outSchool).performClick();
		waitFor(AttendTestBase::scanning);
		scanTimeEnds();
		Intent intent = acceptGps(SchoolLocalMapActivity.class);
		// The GPS intent carries type "2" for leaving, which the map title confirms as 出校签到.
		assertEquals("2", intent.getStringExtra("type"));
		fix(Double.parseDouble(Temporary.SCHOOL_BEAN.getLatitude()), Double.parseDouble(Temporary.SCHOOL_BEAN.getLongitude()));
		SchoolLocalMapActivity map = openMap(SchoolLocalMapActivity.class, intent);
		assertEquals("出校签到", ((TextView) map.findViewById(R.id.mainTitle)).getText().toString());
		signAndReturn(map);
		waitFor(() -> list.getAdapter().getCount() == rows + 2);
		assertEquals(outs + 1, outs(list));
		view.findViewById(R.id.innerSchool).performClick();
		// A new entry scan is started and the page is left before it ends.
		leaveWhileScanning();
	}
}
