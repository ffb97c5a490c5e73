/*
 * Shows a student's per-subject scores for a chosen term in a grid. onCreate asks the server for
 * the term list; once it arrives, the term at currentitem is shown and getRecord fetches its
 * scores. setGvPlaceGrid then flattens those scores into a cell list for RecordAdapter. Tapping
 * the term selector opens a wheel backed by the shared itemList, whose changes update currentitem
 * and the label. Closing the wheel fetches scores for the chosen term, and both requests report
 * failures as toasts.
 */
package com.xr.xyls.activity.first;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.adapter.RecordAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.ItemRequestBean;
import com.xr.xyls.net.request.RecordRequestBean;
import com.xr.xyls.net.response.ItemsResponseBean;
import com.xr.xyls.net.response.RecordResponseBean;
import com.xr.xyls.net.responselist.ItemListResponseBean;
import com.xr.xyls.net.responselist.RecordListResponseBean;
import com.xr.xyls.view.LineGridView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.json.JSONObject;

@ContentView(R.layout.record)
public class RecordActivity extends BaseActivity {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.totalCount)
	private TextView totalCount;
	@ViewInject(R.id.localItem)
	private TextView localItem;
	@ViewInject(R.id.chooseItem)
	private LinearLayout chooseItem;
	@ViewInject(R.id.itemWheel)
	private LinearLayout itemWheel;
	@ViewInject(R.id.item)
	private WheelView item;
	@ViewInject(R.id.recordGrid)
	private LineGridView recordGrid;

	private List<RecordResponseBean> recordResponseBeanList;

	/**
	 * Term list shared by the wheel adapter, the label and getRecord. Each successful getItems
	 * response replaces it.
	 */
	private List<ItemsResponseBean> itemList;
	private List<String> strList;
	RecordAdapter adapter;

	/**
	 * Index into itemList of the selected term. It starts at 0 and is changed only by the wheel
	 * listener.
	 */
	int currentitem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("成绩查询");

		// Starting with empty lists keeps toCloseView's isEmpty check and the wheel adapter's size
		// valid before any response arrives.
		recordResponseBeanList = new ArrayList<RecordResponseBean>();
		itemList = new ArrayList<ItemsResponseBean>();

		getItems();

	}

	private void getItems() {
		ItemRequestBean bean = new ItemRequestBean();
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								ItemListResponseBean itemListResponseBean = gson
										.fromJson(result,
												new TypeToken<ItemListResponseBean>() {
												}.getType());
								itemList = itemListResponseBean.getResultlist();
								itemWheel.setVisibility(View.GONE);
								// If the server returns no terms, get(0) throws and the catch
								// shows the parse-failure toast, so getRecord is never reached.
								localItem
										.setText(itemList
												.get(currentitem)
												.getTermname());

								// Scores are requested only after the term list is in place,
								// because the request needs the term id at currentitem.
								getRecord();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void loaderror(String arg) {
					}

					@Override
					public void is_update(String arg) {
					}

					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void getRecord() {
		RecordRequestBean bean = new RecordRequestBean();
		// Precondition: itemList has an entry at currentitem. The callers here run only after a
		// term list has loaded or after checking that it is not empty.
		bean.setTermid(itemList
				.get(currentitem).getTermid());
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								RecordListResponseBean recordListResponseBean = gson
										.fromJson(result,
												new TypeToken<RecordListResponseBean>() {
												}.getType());
								recordResponseBeanList = recordListResponseBean
										.getSubjectlist();
								totalCount.setText(recordListResponseBean
										.getTotalcredit());
								setGvPlaceGrid();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void loaderror(String arg) {
					}

					@Override
					public void is_update(String arg) {
					}

					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Builds a flat, row-ordered cell list: six header titles, then six values per subject in the
	 * same order. For example, two subjects give 6 + 2 × 6 = 18 cells.
	 */
	private void setGvPlaceGrid() {
		strList = new ArrayList<String>();
		strList.add("科目");
		strList.add("考试分数");
		strList.add("出勤分数");
		strList.add("分数合计");
		strList.add("补考分数");
		strList.add("学分");

		for (RecordResponseBean bean : recordResponseBeanList) {
			strList.add(bean.getSubjectname());
			strList.add(bean.getExamscores());
			strList.add(bean.getAttendancescores());
			strList.add(bean.getTotalscores());
			strList.add(bean.getMakeupexamscores());
			strList.add(bean.getCredit());
		}

		// Each call installs a new adapter, so switching terms redraws the whole grid.
		adapter = new RecordAdapter(this, R.layout.record_item);
		adapter.setStrList(strList);
		recordGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// The grid is made visible only once it has data.
		recordGrid.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.chooseItem)
	public void toChooseItem(View view) {
		itemWheel.setVisibility(View.VISIBLE);
		// Three rows of the wheel are visible at once.
		item.setVisibleItems(3);
		item.setViewAdapter(new SchoolItemAdapter(this));
		// Opening on the current term keeps the wheel's selection in step with the label.
		item.setCurrentItem(currentitem);
		item.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A wheel change only moves the index and the label; scores are not requested
				// until the wheel is closed.
				currentitem = newValue;
				localItem.setText(
						itemList.get(currentitem)
								.getTermname());
			}
		});

	}

	@OnClick(R.id.closeView)
	public void toCloseView(View view) {
		// Closing the panel is what triggers the score request for the term the wheel last
		// reported.
		itemWheel.setVisibility(View.GONE);
		// 没有取到学期时不取成绩
		if (!itemList.isEmpty())
			getRecord();
	}

	@OnClick(R.id.back)
	public void back(View view) {
		this.finish();
	}

	/**
	 * Wheel adapter that reads itemList on every call rather than keeping its own copy, so it sees
	 * whatever list the field holds at that moment.
	 */
	private class SchoolItemAdapter extends AbstractWheelTextAdapter {

		protected SchoolItemAdapter(Context context) {
			// Each row inflates wheel_item, and setItemTextResource points the text at the view
			// with id item inside it.
			super(context, R.layout.wheel_item, NO_RESOURCE);
			setItemTextResource(R.id.item);
		}

		@Override
		public int getItemsCount() {
			return itemList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return itemList.get(index)
					.getTermname();
		}
	}
}
