/*
 * Robolectric tests for the home tab of MainActivity: the school header and logo, the grid of
 * service menu items, and the short notice list with its link to more. Each test logs in, builds
 * MainActivity and waits for the asynchronous loads before checking views or the intents that
 * clicks start.
 */
package com.xr.xyls.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.NotificationRemarkActivity;
import com.xr.xyls.activity.first.SchoolNotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstFragmentTest extends AppTestBase {

	private MainActivity openHome() {
		login("13800138001", "abc123");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void headerShowsTheSchoolAndLoadsItsLogo() {
		MainActivity main = openHome();
		assertEquals("南山理工学院", ((TextView) main.findViewById(R.id.schoolName)).getText().toString());
		assertEquals("厚德 博学 笃行 创新", ((TextView) main.findViewById(R.id.motto)).getText().toString());
		ImageView logo = (ImageView) main.findViewById(R.id.schoolLogo);
		// 占位图为 60×60，服务器上的校徽为 120×120
		waitFor(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 120);
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MainActivity main = openHome();
		GridView grid = (GridView) main.findViewById(R.id.gv_palcegrid);
		// The click listener is set separately from the adapter, so the test waits for both before
		// clicking.
		waitFor(() -> grid.getAdapter() != null && grid.getOnItemClickListener() != null);
		// 菜单码 1001..1011 依次对应的页面（1003：已绑卡的学生进校园卡首页）
		String[] screens = { "SchoolNoticeActivity", "CourseListActivity", "card.SchoolCardActivity", "attend.AttendActivity", "RecordActivity",
				"apply.ApplyActivity", "SchoolFixActivity", "SchoolPayActivity", "SchoolTransActivity", "SchoolLibraryActivity", "PhoneRechargeActivity" };
		// There is one grid cell for each of the eleven menu codes listed above.
		assertEquals(screens.length, grid.getAdapter().getCount());
		// Idling the main looper runs the pending layout, so the children of the grid can be
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ScrollView 中的菜单应排出全部格子", screens.length, grid.getChildCount());
		for (int i = 0; i < screens.length; i++) {
			TextView cell = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.menuitem);
			// Index 1 of the relative compound drawables is the top drawable, which is the menu
			// icon.
			assertNotNull(cell.getCompoundDrawablesRelative()[1]);
			grid.performItemClick(cell, i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			// Cell i must start the screen at position i of screens. Each click's intent is popped
			// before the next click.
			assertEquals("com.xr.xyls.activity.first." + screens[i], next.getComponent().getClassName());
		}
	}

	@Test
	public void showsTheFirstThreeNoticesAndOpensATappedOne() {
		MainActivity main = openHome();
		ListView list = (ListView) main.findViewById(R.id.schoolNoticeList);
		waitFor(() -> list.getAdapter() != null);
		// Only the first three notices are listed on the home tab.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("关于缴纳2016-2017学年学费的通知", ((TextView) row.findViewById(R.id.titleN)).getText().toString());
		// The time column shows month and day as MM-dd.
		assertEquals("05-16", ((TextView) row.findViewById(R.id.acttime)).getText().toString());
		list.performItemClick(row, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NotificationRemarkActivity.class.getName(), next.getComponent().getClassName());
		// The notice id is passed as a string extra named id.
		assertEquals("113", next.getStringExtra("id"));
		main.findViewById(R.id.more).performClick();
		assertEquals(SchoolNotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
