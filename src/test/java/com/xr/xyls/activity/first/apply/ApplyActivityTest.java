/*
 * Exercises the leave request screen. The first test enters from the main menu, sets the start and
 * end wheels, types a reason and submits. It then checks that the new request tops the list with
 * the pending icon, ahead of older ones. The second test checks the empty-text and
 * end-before-start refusals. wheel() sets a wheel's index directly instead of dragging, and icon()
 * identifies a row's state by the resource id its drawable was created from.
 */
package com.xr.xyls.activity.first.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class ApplyActivityTest extends AppTestBase {

	private static ApplyActivity open() {
		ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class, new Intent()).setup().get();
		// A non-null adapter means the request history has loaded.
		waitFor(() -> ((ListView) activity.findViewById(R.id.applyList)).getAdapter() != null);
		return activity;
	}

	private static void wheel(ApplyActivity a, int id, int item) {
		((WheelView) a.findViewById(id)).setCurrentItem(item);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int icon(View row) {
		// getCreatedFromResId returns the resource id the drawable was inflated from, which is
		// compared against R.mipmap constants.
		return shadowOf(((ImageView) row.findViewById(R.id.state)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void sendsFromTheMenuAndListsItFirstAsPending() {
		login("13800138001", "abc123");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GridView menu = (GridView) main.findViewById(R.id.gv_palcegrid);
		waitFor(() -> menu.getAdapter() != null);
		// Position 5 of the menu grid is expected to start ApplyActivity, and waitForStarted
		// passes that intent on.
		menu.performItemClick(null, 5, 5);// 1006 申请
		ApplyActivity a = Robolectric.buildActivity(ApplyActivity.class, waitForStarted(main)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.applyList);
		waitFor(() -> list.getAdapter() != null);
		// Year index 1 is expected to show next year, so the expected strings are built from the
		// current year plus one.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		click(a, R.id.startTime);
		assertEquals(View.VISIBLE, a.findViewById(R.id.startWheel).getVisibility());
		wheel(a, R.id.startYear, 1);
		wheel(a, R.id.startMonth, 1);
		// With index 1 on month and 8 on day, the start reads 02-09, and start interval 1 gives
		// 下午. End day index 9 with interval 0 gives 02-10 上午.
		wheel(a, R.id.startDay, 8);
		wheel(a, R.id.startInterval, 1);
		wheel(a, R.id.endYear, 1);
		wheel(a, R.id.endMonth, 1);
		wheel(a, R.id.endDay, 9);
		wheel(a, R.id.endInterval, 0);
		assertEquals(year + "-02-09 下午", ((TextView) a.findViewById(R.id.startTime)).getText().toString());
		((EditText) a.findViewById(R.id.insert)).setText("家中有事");
		// The counter shows typed characters over the limit: 家中有事 is 4 of 100.
		assertEquals("4/100", ((TextView) a.findViewById(R.id.totalNum)).getText().toString());
		click(a, R.id.apply);
		waitForToast("申请成功");
		// Three rows are the new request plus the account's two older ones.
		waitFor(() -> list.getAdapter().getCount() == 3);
		// 新的在前：审核中、未通过、已通过
		View row = list.getAdapter().getView(0, null, list);
		// List rows put two spaces between date and half-day, while the picker field uses one.
		assertEquals(year + "-02-09  下午", text(row, R.id.startTime));
		assertEquals(year + "-02-10  上午", text(row, R.id.endTime));
		assertEquals("家中有事", text(row, R.id.content));
		assertEquals(R.mipmap.uncheck, icon(row));
		row = list.getAdapter().getView(1, null, list);
		assertEquals("参加社团比赛", text(row, R.id.content));
		assertEquals(R.mipmap.unpass, icon(row));
		row = list.getAdapter().getView(2, null, list);
		assertEquals("2016-03-15  上午", text(row, R.id.startTime));
		assertEquals(R.mipmap.pass, icon(row));
	}

	@Test
	public void refusesAnEmptyTextAndAnEndBeforeTheStart() {
		login("13800138002", "abc123");
		ApplyActivity a = open();
		click(a, R.id.apply);
		waitForToast("申请内容不能为空");
		((EditText) a.findViewById(R.id.insert)).setText("请假");
		// 同一天，下午开始、上午结束
		wheel(a, R.id.startInterval, 1);
		wheel(a, R.id.endInterval, 0);
		click(a, R.id.apply);
		waitForToast("结束时间不能早于开始时间");
		// Neither refused submit reached the list, and this account has no earlier requests.
		assertEquals(0, ((ListView) a.findViewById(R.id.applyList)).getAdapter().getCount());
	}
}
