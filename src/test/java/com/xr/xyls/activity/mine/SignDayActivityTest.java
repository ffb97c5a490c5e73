package com.xr.xyls.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.view.KCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Config(shadows = SignDayActivityTest.ShadowPlaceGeocoder.class)
public class SignDayActivityTest extends AppTestBase {
	// 种子中 13800138001 签到的日子：几天前
	private static final int[] SEEDED = {1, 2, 3, 5, 6, 9, 12, 33};

	/** 地理编码的替身：每个 Geocoder 都答同一个地址 */
	@Implements(Geocoder.class)
	public static class ShadowPlaceGeocoder {
		static List<Address> addresses = Collections.emptyList();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}

	private static String text(SignDayActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean marked(KCalendar calendar, LocalDate day) {
		View cell = calendar.findViewWithTag(day.toString());
		return cell != null && cell.getBackground() != null;
	}

	// 所示月份里种子的签到日都标出
	private static void waitForSeededMarks(KCalendar calendar, YearMonth month) {
		for (int k : SEEDED) {
			LocalDate day = LocalDate.now().minusDays(k);
			if (YearMonth.from(day).equals(month))
				waitFor(() -> marked(calendar, day));
		}
	}

	private static SignDayActivity open() {
		SignDayActivity a = Robolectric.buildActivity(SignDayActivity.class).setup().get();
		waitFor(() -> !"0".equals(text(a, R.id.totalSign)));
		return a;
	}

	@Test
	public void marksTheSignedDaysOfEachMonth() {
		login("13800138001", "abc123");
		SignDayActivity a = open();
		KCalendar calendar = a.findViewById(R.id.popupwindow_calendar);
		assertEquals("8", text(a, R.id.totalSign));
		assertEquals("120", text(a, R.id.mineRice));
		YearMonth month = YearMonth.now();
		waitForSeededMarks(calendar, month);
		assertFalse(marked(calendar, LocalDate.now()));

		click(a, R.id.popupwindow_calendar_last_month);
		assertEquals(month.minusMonths(1).getYear() + "年" + month.minusMonths(1).getMonthValue() + "月", text(a, R.id.popupwindow_calendar_month));
		waitForSeededMarks(calendar, month.minusMonths(1));
		click(a, R.id.popupwindow_calendar_next_month);
		assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text(a, R.id.popupwindow_calendar_month));
	}

	@Test
	public void signsTodayWithThePlaceOnceADay() {
		login("13900139001", "abc123");
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.52);
		fix.setLongitude(114.36);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "湖北省武汉市");
		address.setAddressLine(1, "珞喻路129号");
		ShadowPlaceGeocoder.addresses = Collections.singletonList(address);

		SignDayActivity a = open();
		KCalendar calendar = a.findViewById(R.id.popupwindow_calendar);
		assertEquals("2", text(a, R.id.totalSign));
		click(a, R.id.sign);
		waitForToast("签到成功");
		waitFor(() -> marked(calendar, LocalDate.now()));
		assertEquals("3", text(a, R.id.totalSign));
		JsonObject sent = server.lastParam("20011015");
		assertEquals("30.52", sent.get("latitude").getAsString());
		assertEquals("114.36", sent.get("longitude").getAsString());
		assertEquals("湖北省武汉市珞喻路129号附近", sent.get("location").getAsString());

		click(a, R.id.sign);
		waitForToast("今日已签到");
		login("13900139001", "abc123");
		assertEquals("35", text(open(), R.id.mineRice));
	}
}
