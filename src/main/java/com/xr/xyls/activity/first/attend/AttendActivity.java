/*
 * Shows three attendance pages (course, dormitory and entry/exit sign-in) in a ViewPager with a
 * sliding tab strip above it. The fragments are created once in onCreate and kept in fragmentList,
 * which MyPagerAdapter serves by position. TITLES gives the tab labels in the same order.
 */
package com.xr.xyls.activity.first.attend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.attend.fragment.CourseFragment;
import com.xr.xyls.activity.first.attend.fragment.RoomFragment;
import com.xr.xyls.activity.first.attend.fragment.SchoolFragment;
import com.xr.xyls.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/*
 * 考勤：课程签到、宿舍签到、进出校
 */
@ContentView(R.layout.attend_main)
public class AttendActivity extends BaseActivity {

	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;

	@ViewInject(R.id.pager)
	private ViewPager pager;

	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;

	/**
	 * The order must match TITLES, because position i supplies both the page and its label.
	 * getCount follows this list's size, so a fourth fragment without a fourth title would fail in
	 * getPageTitle.
	 */
	ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("考勤");
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new CourseFragment());
		fragmentList.add(new RoomFragment());
		fragmentList.add(new SchoolFragment());
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		tabs.setShouldExpand(true);// 设置tab是否占满屏幕宽度
		tabs.setDividerColorResource(R.color.line);// 设置tab分割线颜色
		tabs.setTextColorResource(R.color.unChooseColor);// 设置tab未点击字体颜色
		tabs.setIndicatorColorResource(R.color.scroll_line);// 设置tab点击后划线颜色
		tabs.setUnderlineHeight(1);// tab底部线高度
		tabs.setIndicatorHeight(4);// tab选中线高度
		tabs.setViewPager(pager);// 加载viewpager
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	/**
	 * FragmentPagerAdapter keeps the fragments it has created in the manager and calls getItem
	 * only for positions it has not yet made.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "课程签到", "宿舍签到", "进出校" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}
}
