package com.xr.xyls.activity.first.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;
import com.xr.xyls.view.CircularImage;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SchoolCardActivityTest extends AppTestBase {
	// 种子里张小明正常卡的消费：{几天前, 分}
	static final int[][] SPENT = {{1, 650}, {1, 1350}, {2, 1200}, {4, 500}, {9, 1500}, {15, 2300}, {33, 1250}, {36, 880}, {62, 1400}, {95, 600}};

	/** 其中落在本月的金额之和 */
	static long thisMonth(int[][] trades) {
		long sum = 0;
		for (int[] t : trades)
			if (LocalDate.now().minusDays(t[0]).getMonth() == LocalDate.now().getMonth())
				sum += t[1];
		return sum;
	}

	// 首页菜单 1003：isbandykt 为 "2" 的学生去绑卡，其他学生进校园卡
	@Test
	public void cardMenuOpensBindingOnlyForUnboundStudent() {
		assertEquals(BandCardActivity.class.getName(), openCardMenu("13800138002"));
		assertEquals(SchoolCardActivity.class.getName(), openCardMenu("13800138001"));
	}

	private String openCardMenu(String phone) {
		login(phone, "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView menu = main.findViewById(R.id.gv_palcegrid);
		waitFor(() -> menu.getAdapter() != null);
		menu.performItemClick(null, 2, 2); // 学校 1001 的第三项是 1003 校园卡
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeShowsStudentPhotoBalanceAndThisMonthsSpending() {
		login("13800138001", "abc123");
		SchoolCardActivity home = Robolectric.buildActivity(SchoolCardActivity.class).setup().get();
		CircularImage head = home.findViewById(R.id.headIcon);
		waitFor(() -> textOf(home, R.id.cardLeft).length() > 0 && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 120);
		assertEquals("小明同学", textOf(home, R.id.username));
		assertEquals("2015010101", textOf(home, R.id.schoolNo));
		assertEquals("15850", textOf(home, R.id.cardLeft));
		assertEquals(String.valueOf(thisMonth(SPENT)), textOf(home, R.id.consume));
	}
}
