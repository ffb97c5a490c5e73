/*
 * Supports the attendance tests. Before each test, the package manager reports BLE. open() logs
 * in, builds AttendActivity, switches the pager and returns that page's fragment view. beacon()
 * feeds a scan result into the registered LE callback, and scanTimeEnds() advances the main looper
 * five seconds. acceptGps() confirms the GPS prompt and returns the intent it started, and fix()
 * seeds the last known GPS location. openMap() and signAndReturn() pause and resume the shared
 * attend controller, so they and leaveWhileScanning() need open() first.
 */
package com.xr.xyls.activity.first.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.view.CustomDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.UUID;

/**
 * 考勤页的测试基类：蓝牙信标、扫描时间、GPS定位都由 Robolectric 的影子对象替代
 */
abstract class AttendTestBase extends AppTestBase {
	/**
	 * The tests share this UUID and tell beacons apart by major and minor.
	 */
	static final String UUID_1001 = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
	protected ActivityController<AttendActivity> attend;

	@Before
	public void bluetoothLe() {
		// This runs before each test, so a test that turns BLE off must do so before open().
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
	}

	/** 登录后像首页菜单1004那样打开考勤（不带参数），翻到第 page 页，返回该页 Fragment 的视图 */
	protected View open(String phone, int page) {
		login(phone, "abc123");
		attend = Robolectric.buildActivity(AttendActivity.class).setup();
		((ViewPager) attend.get().findViewById(R.id.pager)).setCurrentItem(page);
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The
		// fragment may not exist yet right after setCurrentItem, hence the wait.
		String tag = "android:switcher:" + R.id.pager + ":" + page;
		waitFor(() -> attend.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
		return attend.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	protected static boolean scanning() {
		// Scanning means at least one LE scan callback is registered with the shadow adapter.
		return !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty();
	}

	/** 正在扫描时收到一个 iBeacon 广播 */
	protected static void beacon(String uuid, int major, int minor) {
		UUID u = UUID.fromString(uuid);
		// 30 bytes hold the 9 fixed prefix bytes, the 16 UUID bytes, 2 for major, 2 for minor and
		// 1 final byte. ByteBuffer is big-endian by default, so each value goes most significant
		// byte first.
		ByteBuffer b = ByteBuffer.allocate(30).put(new byte[] {2, 1, 6, 0x1a, (byte) 0xff, 0x4c, 0, 2, 0x15});
		b.putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).putShort((short) major).putShort((short) minor).put((byte) -59);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The result goes to the single registered scan callback, so this is only called while a
		// scan is running. -60 is the RSSI argument.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, b.array());
		// Idling runs any main-thread work the callback posted, so toasts and list updates appear
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 扫描时间（5秒）在主线程的时钟上过去 */
	protected static void scanTimeEnds() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** 扫描中退出考勤页，扫描时间随后过去（此时页面已不在，不应再转GPS签到） */
	protected void leaveWhileScanning() {
		// Waiting for the scan to start makes sure the page is left mid-scan, which is the case
		// being checked.
		waitFor(AttendTestBase::scanning);
		attend.pause().stop().destroy();
		scanTimeEnds();
	}

	/** GPS签到提示框点“确定”，返回它启动的定位签到页 */
	protected Intent acceptGps(Class<? extends Activity> map) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A missing or different dialog fails here with a message instead of a cast error below.
		assertTrue("没有转GPS签到的提示", dialog instanceof CustomDialog);
		assertEquals("当前无法进行蓝牙签到，是否切换为GPS定位签到！", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		Intent intent = waitForStarted(attend.get());
		// The started component is compared by class name with the expected map activity.
		assertEquals(map.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static void fix(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The shadow's last known location must be set before the map screen is opened or asked to
		// locate.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** 离开考勤页，打开定位签到页 */
	protected <A extends Activity> A openMap(Class<A> map, Intent intent) {
		// Pausing the attend page mirrors leaving it. The resume() in signAndReturn is what the
		// tests then rely on to see updated sign states.
		attend.pause();
		return Robolectric.buildActivity(map, intent).setup().get();
	}

	/** 在定位签到页签到，页面关闭后回到考勤页 */
	protected void signAndReturn(Activity map) {
		click(map, R.id.sign_btn);
		waitFor(map::isFinishing);
		// The latest toast is read right after the map finishes, so it must still be the sign
		// result.
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		attend.resume();
	}
}
