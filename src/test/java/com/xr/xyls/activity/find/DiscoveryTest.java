/*
 * Tests the discovery tab and its four screens against the local server. The list helper opens a
 * screen and waits for its cardInfoList adapter. The rows helper renders each adapter row to text,
 * and opensFirstPage follows the first item into LoadURLActivity and fetches that page from the
 * server. The card and sign tests check that a recharge made on the payment-password screen, or a
 * sign-in at the school gate, appears in the list when it is opened again. The hot and survey
 * tests check the exact list order and the page the first item opens.
 */
package com.xr.xyls.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.attend.SchoolLocalMapActivity;
import com.xr.xyls.activity.first.card.pay.InsertPwdActivity;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.response.BankResponseBean;
import com.xr.xyls.net.responselist.SchoolAddressListResponseBean;
import com.xr.xyls.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryTest extends AppTestBase {

	private static ListView list(Class<? extends Activity> c) {
		// Every call builds a new activity, so the list reflects the server's current data.
		Activity a = Robolectric.buildActivity(c, new Intent()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.cardInfoList);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	// 每行的文字，以 | 相连
	private static List<String> rows(ListView list, int... ids) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is inflated with no recycled view, so every row is built fresh from the
			// adapter.
			View row = list.getAdapter().getView(i, null, list);
			String s = "";
			for (int id : ids)
				s += (s.isEmpty() ? "" : "|") + ((TextView) row.findViewById(id)).getText();
			l.add(s);
		}
		return l;
	}

	// 点第一项，打开的网页页显示标题并载入替身服务器上的页面
	private static void opensFirstPage(ListView list, String title) throws Exception {
		// Clicking through the ListView itself runs the screen's item listener for position 0.
		list.performItemClick(null, 0, 0);
		Intent i = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(LoadURLActivity.class.getName(), i.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(LoadURLActivity.class, i).setup().get();
		assertEquals(title, ((TextView) page.findViewById(R.id.mainTitle)).getText().toString());
		String url = shadowOf((WebView) page.findViewById(R.id.tx)).getLastLoadedUrl();
		assertEquals(i.getStringExtra("url"), url);
		// Fetches the loaded URL directly from the server and expects an h2 heading equal to the
		// title.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h2>" + title + "</h2>"));
		}
	}

	@Test
	public void discoveryTabOpensTheFourScreens() {
		login("13800138001", "abc123");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((LinearLayout) main.findViewById(R.id.tabcontent)).getChildAt(1).performClick();
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("发现");
		ListView findList = (ListView) f.getView().findViewById(R.id.findList);
		Class<?>[] screens = { CardInforActivity.class, SignInforActivity.class, HotActivity.class, LookIntoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Item i must start the i-th screen of the array, in this order.
			findList.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void cardAlertsFollowANewRecharge() {
		login("13800138001", "abc123");
		List<String> alerts = rows(list(CardInforActivity.class), R.id.type, R.id.fee);
		assertEquals("消费提醒|13.50元", alerts.get(0));
		assertTrue(alerts.toString(), alerts.contains("补助提醒|20.00元"));
		BankResponseBean bank = new BankResponseBean();
		bank.setBankcode("ICBC");
		bank.setBankaccount("6222020200112345678");
		// The payment screen takes its bank from this global, so the global is set before the
		// screen is built.
		Temporary.BANK = bank;
		Activity pay = Robolectric.buildActivity(InsertPwdActivity.class, new Intent().putExtra("rechargeFee", 50)).setup().get();
		((EditText) pay.findViewById(R.id.inputView)).setText("123456");
		waitForToast("充值成功，已充值50.00元");
		String first = rows(list(CardInforActivity.class), R.id.type, R.id.fee, R.id.content).get(0);
		// The newest alert must be the recharge, with its fee and content ending in the new
		// balance.
		assertTrue(first, first.startsWith("充值提醒|50.00元|") && first.endsWith("余额208.50元"));
	}

	@Test
	public void signRemindersFollowANewSign() {
		login("13800138001", "abc123");
		// The expected record carries today's date, so records from earlier days do not count.
		String today = DateUtil.getLongYMD();
		String in = "进校记录|" + today;
		assertFalse(rows(list(SignInforActivity.class), R.id.title, R.id.time).stream().anyMatch(s -> s.startsWith(in)));
		SchoolAddressListResponseBean gate = new SchoolAddressListResponseBean();
		gate.setLatitude("23.042700");
		gate.setLongitude("113.362800");
		gate.setDistance("150");
		gate.setAddress("南山理工学院南大门");
		// The gate's coordinates equal the GPS fix set below, which puts the device at the gate
		// itself.
		Temporary.SCHOOL_BEAN = gate;
		// Location permission and a last known GPS fix let the sign screen read a position without
		// a real provider.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.0427);
		here.setLongitude(113.3628);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Activity sign = Robolectric.buildActivity(SchoolLocalMapActivity.class, new Intent().putExtra("type", "1")).setup().get();
		click(sign, R.id.sign_btn);
		waitForToast("签到成功");
		assertTrue(rows(list(SignInforActivity.class), R.id.title, R.id.time).stream().anyMatch(s -> s.startsWith(in)));
	}

	@Test
	public void hotListsOnlyHotActivitiesNewestFirstAndOpensOne() throws Exception {
		login("13800138001", "abc123");
		ListView list = list(HotActivity.class);
		// The exact list is compared, so both the filtering and the order are checked.
		assertEquals(List.of("二手书交易市集", "春季校园马拉松报名", "校园十佳歌手大赛"), rows(list, R.id.titleN));
		opensFirstPage(list, "二手书交易市集");
	}

	@Test
	public void lookIntoListsSurveysAndOpensOne() throws Exception {
		login("13800138001", "abc123");
		ListView list = list(LookIntoActivity.class);
		assertEquals(List.of("图书馆开放时间意见征集", "校园网络使用情况调查", "食堂满意度调查"), rows(list, R.id.titleN));
		opensFirstPage(list, "图书馆开放时间意见征集");
	}
}
