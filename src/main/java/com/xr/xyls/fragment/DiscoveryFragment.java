/*
 * Shows the Discovery tab. onCreateView inflates the layout, lets xUtils fill the annotated views
 * and bind the list click handler, and then calls initData. initData builds four fixed entries and
 * hands them to a FindAdapter. Tapping an entry opens the screen that matches its list position.
 */
package com.xr.xyls.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.xr.xyls.R;
import com.xr.xyls.activity.find.CardInforActivity;
import com.xr.xyls.activity.find.HotActivity;
import com.xr.xyls.activity.find.LookIntoActivity;
import com.xr.xyls.activity.find.SignInforActivity;
import com.xr.xyls.adapter.FindAdapter;
import com.xr.xyls.bean.FindBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends Fragment {

	@ViewInject(R.id.findList)
	private ListView findList;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	private List<FindBean> FindBeanList;
	private FindAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discovery, container, false);
		// This must run before initData, which uses the injected mainTitle and findList; it also
		// connects the @OnItemClick handler to the list.
		ViewUtils.inject(this, view);
		initData();
		return view;
	}

	/**
	 * Entry ids 1 to 4 are set, but the click handler routes by list position, so the order of the
	 * adds here decides which screen each row opens.
	 */
	public void initData() {
		mainTitle.setText("发现");
		FindBeanList = new ArrayList<>();
		FindBean bean = new FindBean();
		bean.setName("校园卡速递");
		bean.setId(1);
		bean.setDrawable(R.mipmap.find1);
		bean.setRemark("校园卡充值、消费提醒");
		FindBeanList.add(bean);
		FindBean bean1 = new FindBean();
		bean1.setName("签到提醒");
		bean1.setId(2);
		bean1.setDrawable(R.mipmap.find2);
		bean1.setRemark("校内签到信息的提醒");
		FindBeanList.add(bean1);
		FindBean bean2 = new FindBean();
		bean2.setName("热门活动");
		bean2.setId(3);
		bean2.setDrawable(R.mipmap.find3);
		bean2.setRemark("校内开展的热门活动通知信息");
		FindBeanList.add(bean2);
		FindBean bean3 = new FindBean();
		bean3.setName("校园调查");
		bean3.setId(4);
		bean3.setDrawable(R.mipmap.find4);
		bean3.setRemark("校园信息调查问卷");
		FindBeanList.add(bean3);
		adapter = new FindAdapter(getActivity(), R.layout.find_item);
		adapter.setFindList(FindBeanList);
		findList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@OnItemClick(R.id.findList)
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// Positions 0 to 3 follow the insertion order in initData. For example, tapping the third
		// row (position 2, 热门活动) opens HotActivity.
		switch (position) {
		case 0:
			i.setClass(getActivity(), CardInforActivity.class);
			break;
		case 1:
			i.setClass(getActivity(), SignInforActivity.class);
			break;
		case 2:
			i.setClass(getActivity(), HotActivity.class);
			break;
		case 3:
			i.setClass(getActivity(), LookIntoActivity.class);
			break;
		default:
			break;
		}
		// Only four rows exist, so the default branch is reached only if initData gains entries;
		// such a row would start an intent with no target class.
		startActivity(i);
	}
}
