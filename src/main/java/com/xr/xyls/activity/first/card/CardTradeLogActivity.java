/*
 * Shows the card transactions for one month, with recharge, subsidy and consumption totals above
 * the list. localMonth is the month sent with each TradeRequestBean: it starts from
 * DateUtil.getShortYM and is rewritten by a year and month wheel picker. Tapping the month label
 * shows the picker panel, and each wheel change updates the label and localMonth together. Closing
 * the panel hides it and fetches again. Each successful reply fills the totals and installs a new
 * TradeAdapter on the list.
 */
package com.xr.xyls.activity.first.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.xr.xyls.adapter.TradeAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.TradeRequestBean;
import com.xr.xyls.net.response.TradeResponseBean;
import com.xr.xyls.net.responselist.TradeListResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONObject;

@ContentView(R.layout.book)
public class CardTradeLogActivity extends BaseActivity {

	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;
	
	@ViewInject(R.id.booklist)
	private ListView booklist;
	
	@ViewInject(R.id.chooseMonth)
	private TextView chooseMonth;
	
	@ViewInject(R.id.chooseView)
	private LinearLayout chooseView;
	
	@ViewInject(R.id.startYear)
	private WheelView startYear;
	@ViewInject(R.id.startMonth)
	private WheelView startMonth;

	@ViewInject(R.id.rechargeCount)
	private TextView rechargeCount;

	@ViewInject(R.id.subsidyCount)
	private TextView subsidyCount;

	@ViewInject(R.id.consumeCount)
	private TextView consumeCount;
	
	private List<TradeResponseBean> tradeList;
	
	private TradeAdapter adapter;
	
	/**
	 * Month key for the request; the picker writes it as the year directly followed by the
	 * two-digit month.
	 */
	private String localMonth;
	
	/**
	 * Captured once in onCreate; the picker's starting year and month come from this instance.
	 */
	Calendar calendar;
	
	/**
	 * Indexed by the wheel position, which matches Calendar.MONTH's zero-based value: MONTH 4
	 * picks "05".
	 */
	String months[] = new String[] {"01","02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("交易记录");
		// Totals show "0.0" until a reply replaces them.
		rechargeCount.setText("0.0");
		subsidyCount.setText("0.0");
		consumeCount.setText("0.0");
		chooseMonth.setText(DateUtil.getLongYM());
		localMonth=DateUtil.getShortYM();
		calendar = Calendar.getInstance();
		tradeList=new ArrayList<TradeResponseBean>();
		getTradeInfo();
	}
	
	@OnClick(R.id.chooseMonth)
	public void toChooseMonth(View v){
		chooseView.setVisibility(View.VISIBLE);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The year wheel starts at the current year, so index 3 means current year + 3.
				// With month index 4, the label becomes "Y-05" and localMonth "Y05", where Y is
				// that year.
				int startYearInt=calendar.get(Calendar.YEAR)+startYear.getCurrentItem();
				String startMonthStr=months[startMonth.getCurrentItem()];
				chooseMonth.setText(startYearInt+"-"+startMonthStr);
				localMonth=startYearInt+startMonthStr;
			}
		};
		
		// Preselects the current month, so a fresh picker starts on today's month.
		int curMonth = calendar.get(Calendar.MONTH);
		startMonth.setViewAdapter(new DateArrayAdapter(this, months,curMonth));
		startMonth.setCurrentItem(curMonth);
		startMonth.addChangingListener(listener);
		
		int currYear = calendar.get(Calendar.YEAR);
		// Year range is the current year through ten years ahead, and index 0 is the current year,
		// which is the offset the listener relies on.
		startYear.setViewAdapter(new DateNumericAdapter(this, currYear, currYear+10, 0));
		startYear.setCurrentItem(0);
		startYear.addChangingListener(listener);
	}
	
	@OnClick(R.id.closeView)
	public void clickCloseView(View v){
		chooseView.setVisibility(View.GONE);
		// Fetches again on every close, whether or not a wheel was turned.
		getTradeInfo();
	}
	
	/**
	 * Numeric year wheel with a fixed 16 text size; display otherwise comes from the library's
	 * NumericWheelAdapter.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);

		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Month-name wheel with a fixed 16 text size over the given string array.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		int currentItem;
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);	
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	/**
	 * Requests trades for localMonth; on a matching recode it fills the three totals and the list,
	 * otherwise it shows `remsg`.
	 */
	public void getTradeInfo(){
		TradeRequestBean bean=new TradeRequestBean();
		bean.setMonth(localMonth);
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
								TradeListResponseBean tradeListResponseBean = gson.fromJson(result,
										new TypeToken<TradeListResponseBean>() {
										}.getType());
								tradeList = tradeListResponseBean.getResultlist();
								// The totals are shown as the strings the reply carries, with no
								// formatting here.
								rechargeCount.setText(tradeListResponseBean.getChargetotal());
								subsidyCount.setText(tradeListResponseBean.getSubsidytotal());
								consumeCount.setText(tradeListResponseBean.getConsumetotal());
								// A new adapter is built on each success, so the list shows only
								// the month just fetched.
								adapter = new TradeAdapter(CardTradeLogActivity.this, R.layout.book_item);
								adapter.setTradeList(tradeList);
								booklist.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg,Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							// Any parse or missing-key failure also shows a fixed failure toast,
							// so the user sees that nothing was loaded.
							ex.printStackTrace();
							Toast.makeText(getApplicationContext(), "获取交易记录失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void loaderror(String arg) {

					}

					@Override
					public void error(String arg) {
						// error and netError toast the text they receive; loaderror and is_update
						// do nothing.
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
