/*
 * Robolectric tests for the daily sign-in calendar, the task list, feedback, the about screen and
 * share-with-invitation. Each Geocoder is replaced by ShadowPlaceGeocoder through @Config, so
 * address lookups return whatever the test puts in its static list. marked and waitForSeededMarks
 * find a calendar day cell by its ISO date tag and treat any background as a sign-in mark, using
 * the SEEDED day offsets. Requests sent to the test server are checked through server.lastParam
 * with a request code.
 */
package com.xr.xyls.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.activity.mine.share.InsertShareCode;
import com.xr.xyls.activity.mine.share.ShareActivity;
import com.xr.xyls.view.KCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** 每日签到、我的任务、服务与反馈、关于、分享有礼 */
@Config(shadows = MineScreensTest.ShadowPlaceGeocoder.class)
public class MineScreensTest extends AppTestBase {
	// 种子中 13800138001 签到的日子：几天前
	private static final int[] SEEDED = {1, 2, 3, 5, 6, 9, 12, 33};

	// 地理编码的替身：每个 Geocoder 都答同一个地址
	@Implements(Geocoder.class)
	public static class ShadowPlaceGeocoder {
		/**
		 * The field is static so a test can set it before the activity creates its Geocoder. Once
		 * assigned, it stays set for the rest of the run in this JVM.
		 */
		static List<Address> addresses = Collections.emptyList();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Ignores the coordinates and maxResults, and always returns the prepared list.
			return addresses;
		}
	}

	private static boolean marked(KCalendar calendar, LocalDate day) {
		// Cells are looked up by LocalDate.toString, which is ISO yyyy-MM-dd text.
		View cell = calendar.findViewWithTag(day.toString());
		// A day that the shown month has no cell for counts as unmarked.
		return cell != null && cell.getBackground() != null;
	}

	// 所示月份里种子的签到日都标出
	private static void waitForSeededMarks(KCalendar calendar, YearMonth month) {
		for (int k : SEEDED) {
			LocalDate day = LocalDate.now().minusDays(k);
			// Only seeded days inside the shown month are waited for. For example, on March 1 the
			// 33-days-ago entry falls in January, so it is skipped when February is shown.
			if (YearMonth.from(day).equals(month))
				waitFor(() -> marked(calendar, day));
		}
	}

	private static SignDayActivity openSignDay() {
		SignDayActivity a = Robolectric.buildActivity(SignDayActivity.class).setup().get();
		// Waits until the total is no longer "0". This means the account used must already have at
		// least one sign-in, or the wait never ends.
		waitFor(() -> !"0".equals(text(a, R.id.totalSign)));
		return a;
	}

	// 任务列表各行：名称 积分 状态
	private static List<String> rows(Activity a, int listId) {
		ListView list = a.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each row becomes "name points status", the form that the expected lists use.
			rows.add(((TextView) row.findViewById(R.id.taskName)).getText() + " " + ((TextView) row.findViewById(R.id.jf)).getText()
					+ " " + ((TextView) row.findViewById(R.id.rateofprogress)).getText());
		}
		return rows;
	}

	private static TaskActivity openTasks() {
		TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
		// The day-task adapter is taken as the signal that the task data has loaded.
		waitFor(() -> ((ListView) a.findViewById(R.id.dayTaskList)).getAdapter() != null);
		return a;
	}

	@Test
	public void calendarMarksTheSignedDaysOfEachMonth() {
		login("13800138001", "abc123");
		SignDayActivity a = openSignDay();
		KCalendar calendar = a.findViewById(R.id.popupwindow_calendar);
		// "8" is the number of entries in SEEDED.
		assertEquals("8", text(a, R.id.totalSign));
		assertEquals("120", text(a, R.id.mineRice));
		YearMonth month = YearMonth.now(), last = month.minusMonths(1);
		waitForSeededMarks(calendar, month);
		// Today is not marked because no seeded offset is 0.
		assertFalse(marked(calendar, LocalDate.now()));
		click(a, R.id.popupwindow_calendar_last_month);
		// The month header reads year, 年, month without a leading zero, then 月.
		assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text(a, R.id.popupwindow_calendar_month));
		waitForSeededMarks(calendar, last);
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
		// GPS is enabled and given a last known fix, so the activity can read a location without
		// waiting for an update.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "湖北省武汉市");
		address.setAddressLine(1, "珞喻路129号");
		// The geocoder now answers with this two-line address.
		ShadowPlaceGeocoder.addresses = Collections.singletonList(address);

		SignDayActivity a = openSignDay();
		assertEquals("2", text(a, R.id.totalSign));
		click(a, R.id.sign);
		waitForToast("签到成功");
		waitFor(() -> marked(a.findViewById(R.id.popupwindow_calendar), LocalDate.now()));
		assertEquals("3", text(a, R.id.totalSign));
		// 20011015 is the sign-in request. Its body must carry the fix coordinates and the joined
		// address with 附近 appended.
		JsonObject sent = server.lastParam("20011015");
		assertEquals("30.52", sent.get("latitude").getAsString());
		assertEquals("114.36", sent.get("longitude").getAsString());
		assertEquals("湖北省武汉市珞喻路129号附近", sent.get("location").getAsString());
		// A second sign on the same day is refused with its own toast.
		click(a, R.id.sign);
		waitForToast("今日已签到");
		// Logging in again before reopening makes the points value come from the server rather
		// than from the open screen.
		login("13900139001", "abc123");
		assertEquals("35", text(openSignDay(), R.id.mineRice));
	}

	@Test
	public void tasksShowTheirStateFromTheStudentsRecords() {
		login("13800138002", "abc123");
		TaskActivity a = openTasks();
		assertEquals("我的任务", text(a, R.id.mainTitle));
		assertEquals(Arrays.asList("完善用户名 10 未完成", "上传头像 10 未完成", "绑定校园卡 20 未完成"), rows(a, R.id.baseTaskList));
		assertEquals("每日签到 5 未完成", rows(a, R.id.dayTaskList).get(0));
		// A new SignDayActivity signs in, and the task list reopened afterwards shows the daily
		// task as done.
		click(Robolectric.buildActivity(SignDayActivity.class).setup().get(), R.id.sign);
		waitForToast("签到成功");
		assertEquals("每日签到 5 已完成", rows(openTasks(), R.id.dayTaskList).get(0));
	}

	@Test
	public void feedbackCountsRefusesEmptyAndSends() {
		login("13800138001", "abc123");
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class).setup().get();
		assertEquals("服务与反馈", text(a, R.id.mainTitle));
		// The empty check produces its toast at once, so it is read without waitFor.
		click(a, R.id.ok_bt);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.insert, "希望图书馆延长开放时间");
		// The counter counts characters: the 11-character text gives 11/100.
		assertEquals("11/100", text(a, R.id.totalNum));
		type(a, R.id.insert, "食堂饭菜很好");
		click(a, R.id.ok_bt);
		waitForToast("提交成功");
		assertEquals("食堂饭菜很好", server.lastParam("10011016").get("content").getAsString());
	}

	@Test
	public void aboutOpensAndShareSendsTheInvitation() {
		login("13800138002", "abc123");
		assertEquals("关于校园里", text(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.mainTitle));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		click(share, R.id.share);
		// The share button starts a chooser, and the actual ACTION_SEND intent is nested in it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("我的邀请码是10002"));// 本人的邀请码
		click(share, R.id.shareHead);
		// The header opens the invite-code entry screen. It is built from the started intent and
		// checked by its title.
		Intent code = shadowOf(share).getNextStartedActivity();
		assertEquals("邀请码", text(Robolectric.buildActivity(InsertShareCode.class, code).setup().get(), R.id.mainTitle));
	}
}
