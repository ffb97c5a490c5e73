/*
 * Lets the user submit an application with a start time, an end time and text, and lists past
 * applications below the form. Each time is picked on four wheels (year, month, day,
 * morning/afternoon) that initWheel links to a label. getDate turns the wheel positions into
 * yyyyMMdd. toApply checks the text and the time order before sendApply posts to
 * Temporary.SCHOOL_URL, and a successful submit clears the text and reloads the list through
 * getApplyList.
 */
package com.xr.xyls.activity.first.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.xr.xyls.adapter.ApplyAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.ApplyListRequestBean;
import com.xr.xyls.net.request.ApplyRequestBean;
import com.xr.xyls.net.responselist.ApplyListListResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONObject;

/*
 * 申请：填写起止时间与内容，下方为我的申请列表
 */
@ContentView(R.layout.apply)
public class ApplyActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.startTime)
	private TextView startTime;
	@ViewInject(R.id.startWheel)
	private LinearLayout startWheel;
	@ViewInject(R.id.startYear)
	private WheelView startYear;
	@ViewInject(R.id.startMonth)
	private WheelView startMonth;
	@ViewInject(R.id.startDay)
	private WheelView startDay;
	@ViewInject(R.id.startInterval)
	private WheelView startInterval;
	@ViewInject(R.id.endTime)
	private TextView endTime;
	@ViewInject(R.id.endWheel)
	private LinearLayout endWheel;
	@ViewInject(R.id.endYear)
	private WheelView endYear;
	@ViewInject(R.id.endMonth)
	private WheelView endMonth;
	@ViewInject(R.id.endDay)
	private WheelView endDay;
	@ViewInject(R.id.endInterval)
	private WheelView endInterval;
	@ViewInject(R.id.insert)
	private EditText insert;
	@ViewInject(R.id.totalNum)
	private TextView totalNum;
	@ViewInject(R.id.applyList)
	private ListView applyList;

	/**
	 * Year at screen creation. Year wheel item 0 is this year and item 1 the next, so the chosen
	 * year is currYear plus the wheel index.
	 */
	private int currYear;
	/**
	 * Zero-padded month labels where index i is month i+1, so the month wheel index matches
	 * Calendar.MONTH and feeds getDate directly.
	 */
	private String months[] = new String[] {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	/**
	 * Index 0 is morning and 1 is afternoon; toApply sends the index plus one as the time type.
	 */
	private String intervals[] = new String[] {"上午", "下午"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("申请");
		currYear = Calendar.getInstance().get(Calendar.YEAR);
		initWheel(startYear, startMonth, startDay, startInterval, startTime, 0);
		initWheel(endYear, endMonth, endDay, endInterval, endTime, 1);
		// The counter starts at 0/100, and afterTextChanged rewrites it with the current length;
		// for example, 37 characters shows "37/100". The 100 is only displayed here.
		totalNum.setText("0/100");
		insert.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				totalNum.setText(s.length() + "/100");
			}
		});
		getApplyList();
	}

	/*
	 * 初始化日期滚轮：今天，上午/下午
	 */
	private void initWheel(final WheelView year, final WheelView month, final WheelView day,
			final WheelView interval, final TextView show, int intervalIndex) {
		// Both pickers start on year item 0 with today's month and day. intervalIndex selects
		// morning for the start and afternoon for the end, since onCreate passes 0 and 1.
		Calendar c = Calendar.getInstance();
		year.setViewAdapter(new NumericWheelAdapter(this, currYear, currYear + 1));
		month.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
		month.setCurrentItem(c.get(Calendar.MONTH));
		// The first day range uses today's month in currYear; for example, February 2024 gives
		// 1..29. setCurrentItem takes a zero-based index, hence DAY_OF_MONTH minus one.
		day.setViewAdapter(new NumericWheelAdapter(this, 1, DateUtil.getDays(currYear, c.get(Calendar.MONTH) + 1)));
		day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		interval.setViewAdapter(new ArrayWheelAdapter<String>(this, intervals));
		interval.setCurrentItem(intervalIndex);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Changing the year or month rebuilds the day adapter for that month's length and
				// clamps the day. For example, day 31 (index 30) becomes index 29, day 30, when
				// April is chosen. Every change, including day and interval, refreshes the label.
				if (wheel == year || wheel == month) {
					// 按年月重设天数
					int max = DateUtil.getDays(currYear + year.getCurrentItem(), month.getCurrentItem() + 1);
					day.setViewAdapter(new NumericWheelAdapter(ApplyActivity.this, 1, max));
					day.setCurrentItem(Math.min(day.getCurrentItem(), max - 1));
				}
				show.setText(showDate(year, month, day, interval));
			}
		};
		// One listener is attached to all four wheels, so a single closure handles every update.
		year.addChangingListener(listener);
		month.addChangingListener(listener);
		day.addChangingListener(listener);
		interval.addChangingListener(listener);
		show.setText(showDate(year, month, day, interval));
	}

	// yyyyMMdd
	private String getDate(WheelView year, WheelView month, WheelView day) {
		// Concatenates the year, the padded month and the padded day. For example, currYear 2024
		// with year index 1, month index 1 and day index 8 gives "20250209". The fixed widths keep
		// these strings comparable in date order.
		return (currYear + year.getCurrentItem()) + months[month.getCurrentItem()]
				+ String.format("%02d", day.getCurrentItem() + 1);
	}

	// yyyy-MM-dd 上午
	private String showDate(WheelView year, WheelView month, WheelView day, WheelView interval) {
		String date = getDate(year, month, day);
		// Splits the 8-character date back into yyyy-MM-dd and appends the half-day label, for
		// example "2025-02-09 下午".
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6)
				+ " " + intervals[interval.getCurrentItem()];
	}

	@OnClick(R.id.startTime)
	public void chooseStart(View v) {
		// Only one picker is open at a time: showing one hides the other.
		endWheel.setVisibility(View.GONE);
		startWheel.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.endTime)
	public void chooseEnd(View v) {
		startWheel.setVisibility(View.GONE);
		endWheel.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.closeStartView, R.id.closeEndView})
	public void closeWheel(View v) {
		startWheel.setVisibility(View.GONE);
		endWheel.setVisibility(View.GONE);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.apply)
	public void toApply(View v) {
		String content = insert.getText().toString().trim();
		String start = getDate(startYear, startMonth, startDay);
		String end = getDate(endYear, endMonth, endDay);
		// The types are 1 or 2. Appending them to the fixed-width dates makes one string
		// comparison order by day and then by half-day. For example, on the same day, start
		// "202502091" against end "202502092" passes. Equal start and end also pass.
		String startType = String.valueOf(startInterval.getCurrentItem() + 1);// 1上午，2下午
		String endType = String.valueOf(endInterval.getCurrentItem() + 1);
		// Checks stop at the first failure, so empty text (after trimming) is reported before a
		// bad time order.
		if (content.isEmpty()) {
			Toast.makeText(ApplyActivity.this, "申请内容不能为空", Toast.LENGTH_SHORT).show();
		} else if ((start + startType).compareTo(end + endType) > 0) {
			Toast.makeText(ApplyActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
		} else {
			ApplyRequestBean bean = new ApplyRequestBean();
			bean.setStarttime(start);
			bean.setStarttimetype(startType);
			bean.setEndtime(end);
			bean.setEndtimetype(endType);
			bean.setContent(content);
			sendApply(bean);
		}
	}

	private void sendApply(ApplyRequestBean bean) {
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							String recode = resultJson.getString("recode");
							if (recode.equals("000000")) {
								Toast.makeText(ApplyActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
								// Clearing the field also resets the counter to 0/100 through the
								// TextWatcher, and the list is fetched again to include the new
								// entry.
								insert.setText("");
								getApplyList();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void loaderror(String arg) {
					}

					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {
					}
				});
	}

	/*
	 * 我的申请列表
	 */
	private void getApplyList() {
		ApplyListRequestBean bean = new ApplyListRequestBean();
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							String recode = resultJson.getString("recode");
							if (recode.equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								ApplyListListResponseBean applyListListResponseBean = gson.fromJson(result,
										new TypeToken<ApplyListListResponseBean>() {
										}.getType());
								// A new adapter is built on every load, so the list is replaced
								// rather than appended to.
								ApplyAdapter adapter = new ApplyAdapter(ApplyActivity.this, R.layout.apply_list_item);
								adapter.setApplyListResponseBeanList(applyListListResponseBean.getResultlist());
								applyList.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void loaderror(String arg) {
					}

					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {
					}
				});
	}
}
