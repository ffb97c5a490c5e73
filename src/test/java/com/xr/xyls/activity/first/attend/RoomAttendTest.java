/*
 * Exercises dorm attendance on pager page 1. marked() collects the dated cells of the month
 * calendar that have a background. thisMonth() builds the expected ISO dates while dropping days
 * that fall in the previous month, so the expectations hold near a month's start. The tests sign
 * by the dorm beacon or by the GPS map and check that today becomes marked, and one steps to next
 * month and back.
 */
package com.xr.xyls.activity.first.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍签到：月历标出签到的日子，蓝牙信标签到或转GPS定位签到，同一次进入可再签
 */
public class RoomAttendTest extends AttendTestBase {

	/** 月历上标出的、month 所在月的日子 */
	private static List<String> marked(View view, LocalDate month) {
		List<String> l = new ArrayList<>();
		ViewGroup calendar = (ViewGroup) view.findViewById(R.id.popupwindow_calendar);
		// Row 0 is skipped and each later row is read as seven day cells.
		for (int r = 1; r < calendar.getChildCount(); r++)
			for (int c = 0; c < 7; c++) {
				View cell = ((ViewGroup) calendar.getChildAt(r)).getChildAt(c);
				// month.toString() is ISO yyyy-MM-dd, and its first 8 characters such as
				// "2016-03-" select this month's cells while skipping neighbouring months' days
				// shown in the grid. A non-null background counts as a mark.
				if (((String) cell.getTag()).startsWith(month.toString().substring(0, 8)) && cell.getBackground() != null)
					l.add((String) cell.getTag());
			}
		return l;
	}

	/** 几天前的日子里在本月的（从早到晚给出） */
	private static List<String> thisMonth(int... daysAgo) {
		List<String> l = new ArrayList<>();
		// On the 2nd of a month, 5, 3 and 2 days ago fall in the previous month, so only the 1st
		// is kept. Order follows the arguments, so callers pass days in descending order to get
		// early-to-late dates, matching the calendar's scan order.
		for (int d : daysAgo)
			if (LocalDate.now().minusDays(d).getMonth() == LocalDate.now().getMonth())
				l.add(LocalDate.now().minusDays(d).toString());
		return l;
	}

	@Test
	public void marksSignedDaysSignsByTheRoomBeaconAndCanTryAgain() {
		View view = open("13800138001", 1);// 住3栋
		waitFor(() -> marked(view, LocalDate.now()).equals(thisMonth(5, 3, 2, 1)));
		view.findViewById(R.id.sign).performClick();
		waitFor(AttendTestBase::scanning);
		// A beacon for a different building must not end the scan.
		beacon(UUID_1001, 20005, 1);// 5栋的信标
		assertTrue(scanning());
		// 附近别的蓝牙设备的广播，不带iBeacon数据
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice("66:77:88:99:AA:BB"), -70, new byte[] {2, 1, 6, 3, 3, 0x0f, 0x18});
		assertTrue(scanning());
		beacon(UUID_1001, 20003, 2);
		waitForToast("签到成功");
		// 0 days ago adds today to the earlier marks.
		waitFor(() -> marked(view, LocalDate.now()).equals(thisMonth(5, 3, 2, 1, 0)));
		// The rest of the first scan's time is run off before the second attempt.
		scanTimeEnds();
		// 同一次进入再签，附近没有信标：仍转GPS签到
		view.findViewById(R.id.sign).performClick();
		waitFor(AttendTestBase::scanning);
		scanTimeEnds();
		acceptGps(RoomLocalMapActivity.class);
	}

	@Test
	public void noBeaconSignsAtTheRoomMapAndMarksToday() {
		View view = open("13800138002", 1);
		view.findViewById(R.id.sign).performClick();
		waitFor(AttendTestBase::scanning);
		scanTimeEnds();
		// The fix is the dorm's own coordinates from the loaded dorm data.
		fix(Double.parseDouble(Temporary.ROOM_BEAN.getLatitude()), Double.parseDouble(Temporary.ROOM_BEAN.getLongitude()));
		signAndReturn(openMap(RoomLocalMapActivity.class, acceptGps(RoomLocalMapActivity.class)));
		waitFor(() -> marked(view, LocalDate.now()).contains(LocalDate.now().toString()));
		view.findViewById(R.id.sign).performClick();
		leaveWhileScanning();
	}

	@Test
	public void aMonthWithNoSigns() {
		View view = open("13900139001", 1);
		LocalDate next = LocalDate.now().plusMonths(1);
		// The calendar arrows are inside the fragment, but the activity's findViewById reaches
		// them.
		click(attend.get(), R.id.popupwindow_calendar_next_month);
		assertEquals(next.getYear() + "年" + next.getMonthValue() + "月",
				((TextView) view.findViewById(R.id.popupwindow_calendar_month)).getText().toString());
		// Changing month shows a dialog while signs load, and waiting for it to close means the
		// calendar has its new marks.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(new ArrayList<String>(), marked(view, next));
		click(attend.get(), R.id.popupwindow_calendar_last_month);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// On this account only yesterday is signed this month, and on the 1st that list is empty.
		assertEquals(thisMonth(1), marked(view, LocalDate.now()));
	}
}
