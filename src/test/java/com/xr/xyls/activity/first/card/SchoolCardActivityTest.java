/*
 * Robolectric tests for the campus card screens: the main menu entry that routes to binding or to
 * the card home, the home summary, and the read-only subsidy, ranking and trade-log pages.
 * Expected sums are not hard-coded. They are derived from the seed tables below, each row holding
 * days ago and an amount in fen, and the helpers keep only rows that fall in the current calendar
 * month, so the tests hold on any date. Every test logs in through AppTestBase, builds its screen
 * with setup, and polls with waitFor until asynchronous loads have filled adapters or views before
 * asserting.
 */
package com.xr.xyls.activity.first.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;
import com.xr.xyls.view.CircularImage;

import java.time.LocalDate;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 入口、校园卡首页与只读的子页面：补助、土豪榜、交易记录 */
public class SchoolCardActivityTest extends AppTestBase {
	// 种子里张小明正常卡的交易：{几天前, 分}；补助另有 isdraw（1 未领取）
	static final int[][] SPENT = {{1, 650}, {1, 1350}, {2, 1200}, {4, 500}, {9, 1500}, {15, 2300}, {33, 1250}, {36, 880}, {62, 1400}, {95, 600}};
	/**
	 * Recharges, in the same {days ago, fen} form as SPENT.
	 */
	static final int[][] CHARGED = {{3, 5000}, {20, 5000}, {65, 10000}};
	/**
	 * The third column is isdraw. Only the first row (1) is unclaimed, and
	 * tradeLogOfThisMonthWithTotals leaves it out of its sums.
	 */
	static final int[][] SUBSIDIES = {{2, 3000, 1}, {6, 2000, 2}, {40, 2000, 2}};

	static boolean inThisMonth(int[] trade) {
		// Only the month is compared, not the year. This is enough because the largest offset is
		// 95 days, so the same month of another year cannot be reached. Example: on the 3rd, {2,
		// …} lands on the 1st and counts, while {4, …} lands in the previous month and does not.
		return LocalDate.now().minusDays(trade[0]).getMonth() == LocalDate.now().getMonth();
	}

	/** 落在本月的笔数与金额之和 */
	static long[] thisMonth(int[]... trades) {
		// r[0] is the count of rows and r[1] is their total in fen. If no row falls in this month,
		// both stay 0.
		long[] r = new long[2];
		for (int[] t : trades)
			if (inThisMonth(t)) {
				r[0]++;
				r[1] += t[1];
			}
		return r;
	}

	static String yuan(long fen) {
		// Converts fen to a two-decimal yuan string, e.g. 15850 becomes "158.50", which is the
		// same form the screens show.
		return String.format("%.2f", fen / 100.0);
	}

	static SchoolCardActivity home() {
		// Each screen under test needs a session, so the helper logs in before building the card
		// home.
		login("13800138001", "abc123");
		// setup drives the activity through create, start and resume, so its loads have begun when
		// the activity is returned.
		return Robolectric.buildActivity(SchoolCardActivity.class).setup().get();
	}

	/** 列表第 i 行里某个 TextView 的文字 */
	static String cell(ListView list, int i, int id) {
		// getView is called with a null convertView, so each call inflates a fresh row. Rows can
		// therefore be read even if the ListView never lays them out on screen.
		waitFor(() -> list.getAdapter() != null);
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	// 首页菜单 1003：isbandykt 为 "2" 的学生去绑卡，其他学生进校园卡
	@Test
	public void cardMenuOpensBindingOnlyForUnboundStudent() {
		// The first account goes to binding and the second to the card home, matching the rule
		// stated in the comment above.
		assertEquals(BandCardActivity.class.getName(), openCardMenu("13800138002"));
		assertEquals(SchoolCardActivity.class.getName(), openCardMenu("13800138001"));
	}

	private String openCardMenu(String phone) {
		login(phone, "abc123");
		// Each call builds a new MainActivity, so the intent taken on the next line belongs to
		// this login only.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView menu = main.findViewById(R.id.gv_palcegrid);
		waitFor(() -> menu.getAdapter() != null);
		menu.performItemClick(null, 2, 2); // 学校 1001 的第三项是 1003 校园卡
		// getNextStartedActivity pops the intent that the click started. The result is the class
		// name of the screen the menu chose.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeShowsStudentPhotoBalanceAndThisMonthsSpending() {
		SchoolCardActivity home = home();
		CircularImage head = home.findViewById(R.id.headIcon);
		// Waits both for the balance and for the photo bitmap to reach 120 pixels wide, so the
		// server image has replaced whatever was shown before.
		waitFor(() -> text(home, R.id.cardLeft).length() > 0 && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 120);
		assertEquals("小明同学", text(home, R.id.username));
		assertEquals("2015010101", text(home, R.id.schoolNo));
		assertEquals("158.50", text(home, R.id.cardLeft));
		// The spending field shows this month's SPENT total, formatted with yuan.
		assertEquals(yuan(thisMonth(SPENT)[1]), text(home, R.id.consume));
	}

	@Test
	public void subsidiesOfThisMonthInYuanWithTotal() throws Exception {
		CardSubsidyActivity subsidy = open(R.id.subsidy);
		ListView list = subsidy.findViewById(R.id.subsidyList);
		waitFor(() -> list.getAdapter() != null);
		// n is both the row index and the running count. This relies on the list keeping the
		// SUBSIDIES order for the rows of this month.
		int n = 0;
		for (int[] s : SUBSIDIES)
			if (inThisMonth(s)) {
				assertEquals("您有" + yuan(s[1]) + "元的补助尚未领取，请及时领取", cell(list, n, R.id.title));
				// n is incremented only after the status cell of row n has been read.
				assertEquals(s[2] == 1 ? "未领取" : "已领取", cell(list, n++, R.id.ok_bt));
			}
		// Checks that the list has no rows beyond the subsidies that fall in this month.
		assertEquals(n, list.getAdapter().getCount());
		assertEquals(yuan(thisMonth(SUBSIDIES)[1]) + "元", text(subsidy, R.id.subsidyTotal));
	}

	@Test
	public void rankingsOfSchoolAndClassWithOwnRankInHeader() throws Exception {
		CardOrderActivity order = open(R.id.order);
		ViewPager pager = order.findViewById(R.id.pager);
		String[] ranks = new String[2];
		for (int page = 0; page < 2; page++) {
			// The list is read from each page fragment's view. Page 0 is the school ranking and
			// page 1 is the class ranking.
			ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.orderList);
			waitFor(() -> list.getAdapter() != null);
			ranks[page] = "";
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				ranks[page] += cell(list, i, R.id.seq) + cell(list, i, R.id.name) + " ";
		}
		assertEquals("1陈大伟 2张小明 3黄思远 4林佳 5吴婷 ", ranks[0]);
		assertEquals("1陈大伟 2张小明 3李小红 ", ranks[1]);
		assertEquals("你是学校第 2 名，加油！", text(order, R.id.remark)); // 打开时停在学校页
		// The remark text follows the current page, so switching pages must change it.
		pager.setCurrentItem(1);
		assertEquals("你是班级第 2 名，加油！", text(order, R.id.remark));
		pager.setCurrentItem(0);
		// After returning to page 0, the header shows the student's own rank and total along with
		// the school remark.
		assertEquals("2 116.30 你是学校第 2 名，加油！", text(order, R.id.order) + " " + text(order, R.id.totalFee) + " " + text(order, R.id.remark));
	}

	private static <T extends Activity> T open(int row) throws Exception {
		SchoolCardActivity home = home();
		// row is the id of a clickable row on the card home. openNext returns the activity that
		// the click started.
		click(home, row);
		return openNext(home);
	}

	@Test
	public void tradeLogOfThisMonthWithTotals() throws Exception {
		CardTradeLogActivity log = open(R.id.tradeLog);
		waitFor(() -> ((ListView) log.findViewById(R.id.booklist)).getAdapter() != null);
		// Indices 1 and 2 are the claimed subsidies. Index 0, the unclaimed one, is excluded.
		long[] c = thisMonth(CHARGED), s = thisMonth(SUBSIDIES[1], SUBSIDIES[2]), p = thisMonth(SPENT); // 未领取的补助不计
		assertEquals(yuan(c[1]) + " " + yuan(s[1]) + " " + yuan(p[1]), text(log, R.id.rechargeCount) + " " + text(log, R.id.subsidyCount) + " " + text(log, R.id.consumeCount));
		ListView list = log.findViewById(R.id.booklist);
		// The list holds every recharge, claimed subsidy and spending row of this month, and no
		// others.
		assertEquals(c[0] + s[0] + p[0], list.getAdapter().getCount());
		// Every row carries the card number, and its time starts with the current yyyy-MM.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			assertEquals("卡号：8800000001 " + LocalDate.now().toString().substring(0, 7), cell(list, i, R.id.cardno) + " " + cell(list, i, R.id.time).substring(0, 7));
	}

	@Test
	public void tradeLogOfMonthWithoutTradesIsEmpty() throws Exception {
		CardTradeLogActivity log = open(R.id.tradeLog);
		ListView list = log.findViewById(R.id.booklist);
		waitFor(() -> list.getAdapter() != null);
		// The first adapter is kept so the later wait can detect that a reload replaced it.
		Object before = list.getAdapter();
		// Opens the month picker. Setting the year wheel to item 1 selects the next year with the
		// same month.
		click(log, R.id.chooseMonth);
		((WheelView) log.findViewById(R.id.startYear)).setCurrentItem(1); // 明年同月
		// LocalDate.toString is ISO, so its first seven characters are yyyy-MM, the form the
		// picker writes.
		assertEquals(LocalDate.now().plusYears(1).toString().substring(0, 7), text(log, R.id.chooseMonth));
		click(log, R.id.closeView);
		// Closing the picker triggers a reload. The test waits for a new adapter instead of
		// reading the old one.
		waitFor(() -> list.getAdapter() != before);
		assertEquals(0, list.getAdapter().getCount());
		// With no trades in that month, all three totals fall back to 0.00.
		assertEquals("0.00 0.00 0.00", text(log, R.id.rechargeCount) + " " + text(log, R.id.subsidyCount) + " " + text(log, R.id.consumeCount));
	}
}
