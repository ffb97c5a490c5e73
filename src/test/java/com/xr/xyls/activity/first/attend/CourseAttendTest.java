/*
 * Exercises course attendance on pager page 0. tasks() waits for the task list, and signButton()
 * renders a fresh row to read its button. One test signs in by the course beacon, ignores another
 * course's beacon and signs out by GPS. Another finds no beacon and signs on the map after
 * checking the shown distances. A third turns BLE off so the sign button goes straight to the GPS
 * prompt.
 */
package com.xr.xyls.activity.first.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.response.BlueToothResponseBean;
import com.xr.xyls.net.response.CourseAttendResponseBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 课程签到：今天的签到任务，蓝牙信标签到，扫不到或不支持蓝牙4.0时转GPS定位签到
 */
public class CourseAttendTest extends AttendTestBase {

	private static Button signButton(ListView list, int row) {
		// A null convertView renders a new row each call, so the button text reflects the
		// adapter's current data.
		return (Button) list.getAdapter().getView(row, null, list).findViewById(R.id.sign_btn);
	}

	private static ListView tasks(View view) {
		ListView list = (ListView) view.findViewById(R.id.courseSignList);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void theCourseBeaconSignsInAndAnotherCoursesIsIgnoredThenGpsSignsOut() {
		ListView list = tasks(open("13800138001", 0));
		// The pager's page 1 title is checked while the course page is showing.
		assertEquals("宿舍签到", ((ViewPager) attend.get().findViewById(R.id.pager)).getAdapter().getPageTitle(1));
		assertEquals("签到", signButton(list, 0).getText().toString());
		signButton(list, 0).performClick();
		assertTrue(scanning());
		beacon(UUID_1001, 10002, 302);// 实验楼的信标，不是这节课的
		assertTrue(scanning());
		// The own beacon's values are read from the course data loaded for the list: areaid as
		// UUID, jid as major, cid as minor.
		BlueToothResponseBean own = Temporary.COURSE_BEAN.getBluetoothlist().get(0);
		beacon(own.getAreaid(), Integer.parseInt(own.getJid()), Integer.parseInt(own.getCid()));
		waitForToast("签到成功");
		// A successful sign stops the scan.
		assertFalse(scanning());
		waitFor(() -> signButton(list, 0).getText().toString().equals("已签到"));
		assertEquals("签退", signButton(list, 1).getText().toString());
		// 签退行的视图复用来显示已签到行：点它不再去签那一行
		list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list).findViewById(R.id.sign_btn).performClick();
		assertFalse(scanning());
		// 同一次进入，信标不在范围内签退：转GPS定位签退
		signButton(list, 1).performClick();
		// No beacon arrives for sign-out, so once the scan time ends the GPS prompt is shown.
		scanTimeEnds();
		CourseAttendResponseBean bean = Temporary.COURSE_BEAN;
		// The fix is the course's own coordinates, so the map's distance is within the allowance.
		fix(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
		signAndReturn(openMap(CourseLocalMapActivity.class, acceptGps(CourseLocalMapActivity.class)));
		waitFor(() -> signButton(list, 1).getText().toString().equals("已签退"));
	}

	@Test
	public void noBeaconOffersGpsAndTheMapSignsThere() {
		ListView list = tasks(open("13800138002", 0));
		signButton(list, 0).performClick();
		scanTimeEnds();
		CourseAttendResponseBean bean = Temporary.COURSE_BEAN;
		double lat = Double.parseDouble(bean.getLatitude()), lng = Double.parseDouble(bean.getLongitude());
		fix(lat + 0.01, lng);// 约1.1公里外
		CourseLocalMapActivity map = openMap(CourseLocalMapActivity.class, acceptGps(CourseLocalMapActivity.class));
		assertEquals(bean.getAddress(), ((TextView) map.findViewById(R.id.signLocate)).getText().toString());
		// The allowance shows 100 metres, and the distance is shown in whole metres.
		assertEquals("100米", ((TextView) map.findViewById(R.id.distanceAllow)).getText().toString());
		assertEquals("1107米", ((TextView) map.findViewById(R.id.distance)).getText().toString());
		// The new fix only takes effect after tapping locate, hence the check after the click.
		fix(lat, lng + 0.0005);
		click(map, R.id.locate);
		assertEquals("51米", ((TextView) map.findViewById(R.id.distance)).getText().toString());
		signAndReturn(map);
		waitFor(() -> signButton(list, 0).getText().toString().equals("已签到"));
		signButton(list, 1).performClick();
		// A sign-out scan is started and the page is left before it ends.
		leaveWhileScanning();
	}

	@Test
	public void withoutBluetoothLeItGoesStraightToGps() {
		// This overrides the @Before setting, and it must come before open() for the page to see
		// no BLE.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		ListView list = tasks(open("13900139001", 0));
		// The unsupported-BLE toast is shown when the page opens.
		assertEquals("该设备不支持蓝牙4.0", ShadowToast.getTextOfLatestToast());
		signButton(list, 0).performClick();
		// Without BLE no scan is started, and the GPS prompt appears directly.
		assertFalse(scanning());
		acceptGps(CourseLocalMapActivity.class);
	}
}
