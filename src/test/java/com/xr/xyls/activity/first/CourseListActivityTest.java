/*
 * Tests the course screen's month calendar and its day list after a login. The open helper waits
 * for the first course adapter. The tapDay helper clicks a day cell and waits until the list holds
 * a new adapter object, which marks the arrival of that day's courses. The tests cover the month
 * heading and its arrows, a Monday with three courses, and a day with no courses for a second
 * account.
 */
package com.xr.xyls.activity.first;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 课程表：月历与某天的课程 */
public class CourseListActivityTest extends AppTestBase {
	private CourseListActivity activity;
	private ListView courses;

	private void open(String phone) {
		login(phone, "abc123");
		activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
		courses = (ListView) activity.findViewById(R.id.courseList);
		waitFor(() -> courses.getAdapter() != null);
	}

	private void assertMonth(LocalDate d) {
		// The month has no leading zero, so March reads as 3月.
		assertEquals(d.getYear() + "年" + d.getMonthValue() + "月", text(activity.getWindow().getDecorView(), R.id.popupwindow_calendar_month));
	}

	/** 点月历第二行（总在本月）的某一列，0 为星期日，等这天的课程到来 */
	private ListAdapter tapDay(int col) {
		ListAdapter before = courses.getAdapter();
		// Child index 2 of the calendar is taken as the row that always lies in the current month.
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.popupwindow_calendar)).getChildAt(2);
		row.getChildAt(col).performClick();
		// Comparing adapter identity ends the wait only once the screen sets a new adapter, even
		// when the count is unchanged.
		waitFor(() -> courses.getAdapter() != before);
		return courses.getAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThisMonthAndTheArrowsChangeIt() {
		open("13800138001");
		assertMonth(LocalDate.now());
		click(activity, R.id.popupwindow_calendar_last_month);
		// The back arrow moves one month; the two forward presses after it land one month after
		// today.
		assertMonth(LocalDate.now().minusMonths(1));
		click(activity, R.id.popupwindow_calendar_next_month);
		click(activity, R.id.popupwindow_calendar_next_month);
		assertMonth(LocalDate.now().plusMonths(1));
	}

	@Test
	public void aTappedDayListsItsCourses() {
		open("13800138001");
		ListAdapter monday = tapDay(1);
		assertEquals(3, monday.getCount());
		View first = monday.getView(0, null, courses);
		assertEquals("08:00~09:40", text(first, R.id.courseTime));
		assertEquals("高等数学", text(first, R.id.courseName));
		assertEquals("王建国", text(first, R.id.courseTeacher));
		assertEquals("第一教学楼A101", text(first, R.id.courseAddress));
	}

	@Test
	public void aDayWithoutCoursesListsNothing() {
		open("13900139001");
		// Column 0 is Sunday, and this account has no courses on it.
		assertEquals(0, tapDay(0).getCount());
	}
}
