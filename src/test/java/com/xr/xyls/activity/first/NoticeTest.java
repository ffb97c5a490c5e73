/*
 * Exercises the school channel list after logging in. open() builds the activity and waits for the
 * first page of ten rows. The tests then page with the footer, pull to refresh, or tap a row and
 * build the detail activity from the captured intent. count() and titleAt() both correct for the
 * list's header and footer rows, so assertions use zero-based item positions. Delays in the app
 * are passed by advancing the main looper's clock, not by sleeping.
 */
package com.xr.xyls.activity.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.view.xlist.XListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 校园频道：分页列表、下拉刷新、点选打开频道详情 */
public class NoticeTest extends AppTestBase {
	private SchoolNotificationActivity activity;
	private XListView list;

	private void open() {
		login("13800138001", "abc123");
		activity = Robolectric.buildActivity(SchoolNotificationActivity.class).setup().get();
		list = (XListView) activity.findViewById(R.id.notificationList);
		waitFor(() -> count() == 10);
	}

	// 列表的条数不计头部与底部
	private int count() {
		// The adapter counts the header and footer rows, so 14 items report 16 and this returns
		// 14. Before the first load the adapter is null, and returning 0 lets waitFor keep
		// polling.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	// 列表项的位置要加上头部那一行
	private String titleAt(int i) {
		// Item i sits at adapter position i + 1 because of the header, so titleAt(0) renders
		// position 1.
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(R.id.titleN)).getText().toString();
	}

	/** 点底部“查看更多”，过了应用的 2 秒延迟 */
	private void loadMore() {
		activity.findViewById(R.id.xlistview_footer_content).performClick();
		// The load only runs once the main looper's clock passes the app's delay, so skipping this
		// leaves the list unchanged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** 画好这一帧，在列表的这个高度上轻点 */
	private void tap(float y) {
		// Letting pending frames run first settles layout, so the child rows sit where y expects
		// them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same time and point count as a tap, not a drag. x is fixed at
		// 100.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void loadsPagesOfTenAndStopsAfterAShortPage() {
		open();
		assertEquals("校园频道", ((TextView) activity.findViewById(R.id.mainTitle)).getText().toString());
		assertEquals("毕业典礼暨学位授予仪式隆重举行", titleAt(0));
		loadMore();
		waitFor(() -> count() == 14);
		assertEquals("关于2016年清明节放假的通知", titleAt(13));
		int dialogs = ShadowDialog.getShownDialogs().size();
		loadMore();
		// The second page held only four items, so another click must show no new dialog. The
		// count taken just before is the baseline.
		assertEquals("最后一页后不再请求", dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(14, count());
	}

	@Test
	public void pullToRefreshReloadsTheFirstPage() {
		open();
		loadMore();
		waitFor(() -> count() == 14);
		// The old first row's place is taken before refreshing: child 1 is the first row after the
		// header, and 10 pixels above its bottom lands inside it.
		int y = list.getChildAt(1).getBottom() - 10;
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The 400 pixel downward drag is sent to onTouchEvent directly, which pulls the header out
		// far enough to refresh.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
		tap(30); // 刷新中的头部
		// 替身服务器逐个同步应答：占住它，刷新的应答回来之前点原先第一行的地方
		synchronized (server) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// The tap lands while the list is between old and new data. The test only requires
			// that it ends on a fresh first page.
			tap(y);
		}
		waitFor(() -> count() == 10);
		assertEquals("毕业典礼暨学位授予仪式隆重举行", titleAt(0));
	}

	@Test
	public void aTappedRowOpensThatNoticesDetail() {
		open();
		// Position 3 counts the header, so the clicked item is item 2, hence titleAt(2) below.
		list.performItemClick(null, 3, 3);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(titleAt(2), next.getStringExtra("title"));
		NotificationRemarkActivity remark = Robolectric.buildActivity(NotificationRemarkActivity.class, next).setup().get();
		assertEquals("频道详情", ((TextView) remark.findViewById(R.id.mainTitle)).getText().toString());
		WebView web = (WebView) remark.findViewById(R.id.tx);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h3>期末考试安排公告</h3>") && html.contains("期末考试定于6月27日开始"));
	}
}
