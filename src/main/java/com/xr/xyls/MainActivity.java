/*
 * Hosts the three bottom tabs. onCreate inflates one tab view per title, wires it to showTab with
 * its index, and then shows tab 0. fragments, titles and icons are parallel arrays indexed by tab
 * position, and each title also serves as its fragment's tag, so the three arrays must keep the
 * same length and order.
 */
package com.xr.xyls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xr.xyls.fragment.DiscoveryFragment;
import com.xr.xyls.fragment.FirstFragment;
import com.xr.xyls.fragment.MineFragment;

@ContentView(R.layout.main)
public class MainActivity extends BaseActivity {
	@ViewInject(R.id.tabcontent)
	private LinearLayout tabcontent;

	private Class<?>[] fragments = { FirstFragment.class, DiscoveryFragment.class, MineFragment.class };
	private String[] titles = { "校园里", "发现", "我的" };
	private int[] icons = { R.drawable.nav_1, R.drawable.nav_2, R.drawable.nav_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		for (int i = 0; i < titles.length; i++) {
			View tab = getLayoutInflater().inflate(R.layout.tab_bottom_nav, tabcontent, false);
			((ImageView) tab.findViewById(R.id.iv_icon)).setImageResource(icons[i]);
			((TextView) tab.findViewById(R.id.tv_icon)).setText(titles[i]);
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
			tabcontent.addView(tab);
		}
		showTab(0);
	}

	/*
	 * 切换底部标签：显示选中页，隐藏其余页
	 */
	private void showTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Each fragment is created on its first selection and afterwards only shown or hidden, so
		// it keeps its state across switches. The tab view at the same index is marked selected
		// and recoloured.
		for (int i = 0; i < titles.length; i++) {
			Fragment f = fm.findFragmentByTag(titles[i]);
			if (i == index) {
				if (f == null) {
					ft.add(R.id.realtabcontent, Fragment.instantiate(this, fragments[i].getName()), titles[i]);
				} else {
					ft.show(f);
				}
			} else if (f != null) {
				ft.hide(f);
			}
			View tab = tabcontent.getChildAt(i);
			tab.setSelected(i == index);
			((TextView) tab.findViewById(R.id.tv_icon)).setTextColor(getResources().getColor(
					i == index ? R.color.chooseColor : R.color.unChooseColor));
		}
		ft.commit();
		// Runs the committed transaction at once, so a fragment just added can be found by its tag
		// on the next call.
		fm.executePendingTransactions();
	}
}
