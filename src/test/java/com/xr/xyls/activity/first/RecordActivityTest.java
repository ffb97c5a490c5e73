/*
 * Exercises the score screen. open() logs in, builds the activity and waits for the grid adapter.
 * cells() reads the adapter's flat string list, six cells per row, with the first six as the
 * header. chooseNextTerm() drags the term wheel and waits for a different adapter instance, which
 * is how a finished fetch for the new term is detected.
 */
package com.xr.xyls.activity.first;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.adapter.RecordAdapter;
import com.xr.xyls.constant.Temporary;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 成绩查询：学期滚轮与成绩表格 */
public class RecordActivityTest extends AppTestBase {
	private RecordActivity activity;
	private GridView grid;

	private void open(String phone) {
		login(phone, "abc123");
		activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
		grid = (GridView) activity.findViewById(R.id.recordGrid);
		// A non-null adapter marks the arrival of the first term's scores.
		waitFor(() -> grid.getAdapter() != null);
	}

	private List<String> cells() {
		return ((RecordAdapter) grid.getAdapter()).getStrList();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 打开学期滚轮，向上拖到下一学期，点完成，等这学期的成绩 */
	private void chooseNextTerm() {
		// The old adapter is kept so the wait can compare by identity. Each fetch installs a new
		// adapter object.
		Object before = grid.getAdapter();
		click(activity, R.id.chooseItem);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.itemWheel).getVisibility());
		WheelView wheel = (WheelView) activity.findViewById(R.id.item);
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		// Dragging up 300 pixels, from y 300 to 0, moves the wheel to a following term.
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 0, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
		click(activity, R.id.closeView);
		waitFor(() -> grid.getAdapter() != before);
	}

	@Test
	public void showsTheFirstTermsScoresThenAChosenTerms() {
		open("13800138001");
		assertEquals("2015-2016学年第二学期", text(R.id.localItem));
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(Arrays.asList("科目", "考试分数", "出勤分数", "分数合计", "补考分数", "学分"), cells().subList(0, 6));
		assertEquals(Arrays.asList("高等数学", "82", "95", "85", "-", "5"), cells().subList(6, 12));
		// 36 cells are the six-cell header plus five subject rows.
		assertEquals(36, cells().size());
		assertEquals("18", text(R.id.totalCount));
		chooseNextTerm();
		assertEquals("2015-2016学年第一学期", text(R.id.localItem));
		assertEquals(Arrays.asList("高等数学", "48", "85", "55", "72", "5"), cells().subList(6, 12));
		// 30 cells are the header plus four subject rows.
		assertEquals(30, cells().size());
	}

	@Test
	public void aTermWithoutScoresShowsOnlyTheHeader() {
		open("13800138002");
		chooseNextTerm();
		// Six cells are the header alone.
		assertEquals(6, cells().size());
		assertEquals("0", text(R.id.totalCount));
	}

	/** 学期请求失败（会话已失效），点开滚轮再关上，不去取成绩 */
	@Test
	public void closingThePickerWithoutTermsFetchesNothing() {
		login("13800138001", "abc123");
		// Clearing the session id after login makes the term request fail, so the wheel has no
		// terms to pick.
		Temporary.SESSIONID = "";
		activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
		waitForToast("请先登录");
		click(activity, R.id.chooseItem);
		click(activity, R.id.closeView);
		assertEquals(View.GONE, activity.findViewById(R.id.itemWheel).getVisibility());
	}
}
