/*
 * Ranking screen with two tabs, school and class, each backed by a fragment in a ViewPager under a
 * PagerSlidingTabStrip. initDate builds the fragment list, attaches MyPagerAdapter, styles the tab
 * strip and binds it to the pager. When a page is selected, the rank, fee and remark header is
 * filled from the matching static holder on Temporary. MyPagerAdapter reads the activity's
 * fragmentList, so the list must be filled before the adapter is set.
 */
package com.xr.xyls.activity.first.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.card.order.ClassOrderFragment;
import com.xr.xyls.activity.first.card.order.SchoolOrderFragment;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.view.PagerSlidingTabStrip;

import java.util.ArrayList;

@ContentView(R.layout.order)
public class CardOrderActivity extends BaseActivity {
	
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;
	
	@ViewInject(R.id.order)
	private TextView order;
	
	@ViewInject(R.id.totalFee)
	private TextView totalFee;
	
	@ViewInject(R.id.remark)
	private TextView remark;

	@ViewInject(R.id.pager)
	private ViewPager pager;
	/**
	 * Inner adapter that serves fragments from fragmentList.
	 */
	private MyPagerAdapter pagerAdapter;
	
	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;
	
	/**
	 * Order here is tab order: 0 is school, 1 is class, matching TITLES and the switch in
	 * onPageSelected.
	 */
	ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("一卡通土豪榜");
		initDate();
	}

	public void initDate() {
		fragmentList=new ArrayList<Fragment>();
		SchoolOrderFragment schoolOrderFragment=new SchoolOrderFragment();
		ClassOrderFragment classOrderFragment=new ClassOrderFragment();
		
		fragmentList.add(schoolOrderFragment);
		fragmentList.add(classOrderFragment);

		pagerAdapter=new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// Converts 4 dp to pixels for the current screen; at density 2.0 this gives 8 px, with the
		// cast dropping any fraction.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs.setShouldExpand(true);// 设置tab是否占满屏幕宽度
		tabs.setDividerColorResource(R.color.line);// 设置tab分割线颜色
		tabs.setTextColorResource(R.color.unChooseColor);// 设置tab未点击字体颜色
		tabs.setIndicatorColorResource(R.color.scroll_line);// 设置tab点击后划线颜色

		tabs.setUnderlineHeight(1);// tab底部线高度
		tabs.setIndicatorHeight(4);// tab选中线高度

		// Binds the strip to the pager after it has an adapter, so the strip can read the page
		// titles.
		tabs.setViewPager(pager);// 加载viewpager
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
						
			}

			@Override
			public void onPageSelected(int position) {
				// The header follows the tab: position 0 reads SCHOOL_ORDER and 1 reads
				// CLASS_ORDER; any other position leaves the header unchanged.
				switch (position) {
				case 0:
					order.setText(Temporary.SCHOOL_ORDER.getOrder());
					totalFee.setText(Temporary.SCHOOL_ORDER.getFee());
					remark.setText("你是学校第 " + Temporary.SCHOOL_ORDER.getOrder()+ " 名，加油！");
					break;
				case 1:
					order.setText(Temporary.CLASS_ORDER.getOrder());
					totalFee.setText(Temporary.CLASS_ORDER.getFee());
					remark.setText("你是班级第 " + Temporary.CLASS_ORDER.getOrder()+ " 名，加油！");
					break;
				}
			}
		});
	}
	
	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}
	
	/**
	 * Non-static inner class, so getCount and getItem can read the activity's fragmentList.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Indexed by page position; getPageTitle throws ArrayIndexOutOfBoundsException for a
		 * position of 2 or more, so this must stay as long as fragmentList.
		 */
		private final String[] TITLES = { "学校土豪榜", "班级土豪榜" };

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
