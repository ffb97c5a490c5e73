/*
 * Shows the student's sign-in calendar for a month and lets them sign in for today. onCreate
 * parses today's date, shows that month and asks the server for its sign-in records, which
 * getDaySign turns into a total count and highlighted days. The month arrows move the KCalendar,
 * whose change listener updates the month label and chooseMonth and then reloads. getDaySign
 * always reads chooseMonth, so that field must be set before each call. A successful sign-in in
 * toSign reloads the records so the new day is highlighted.
 */
package com.xr.xyls.activity.mine;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.SignDayRequestBean;
import com.xr.xyls.net.request.SignDayResultRequestBean;
import com.xr.xyls.net.response.SignDayResultResponseBean;
import com.xr.xyls.net.responselist.SignDayResultListResponseBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.KCalendar;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 每日签到
 */
@ContentView(R.layout.sign_day)
public class SignDayActivity extends BaseActivity {

	@ViewInject(R.id.popupwindow_calendar)
	private KCalendar calendar;// 日历区域
	@ViewInject(R.id.popupwindow_calendar_last_month)
	private TextView popupwindow_calendar_last_month;// 上一个月
	@ViewInject(R.id.popupwindow_calendar_month)
	private TextView popupwindow_calendar_month;// 当前月份
	@ViewInject(R.id.popupwindow_calendar_next_month)
	private TextView popupwindow_calendar_next_month;// 下一个月
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.mineRice)
	private TextView mineRice;
	@ViewInject(R.id.totalSign)
	private TextView totalSign;
	@ViewInject(R.id.sign)
	private TextView sign;

	private String date = "";//当前日期 yyyy-MM-dd
	/**
	 * Month key sent by getDaySign; it is set again before every request so the reply matches the
	 * month on screen.
	 */
	private String chooseMonth = "";//选取的月份 yyyyMM
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("每日签到");
		mineRice.setText(Temporary.STUDENT.getJifen());
		// 获得当前日期
		date =  DateUtil.getLongYMD();
		
		// The year is the text before the first '-' and the month is the text between the first
		// and last '-'; a month part of "07" parses to 7, so the label reads 7月.
		if (!TextUtils.isEmpty(date)) {
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(
					date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years + "年" + month + "月");
			// Pads the month back to two digits so the key is always yyyyMM: month 3 gives "03"
			// and month 11 gives "11".
			chooseMonth = years+""+(month<10?("0" +month):(month+""+""));
			calendar.showCalendar(years, month);
			getDaySign();
			
		}
		
		// Fires whenever the calendar switches month, including through toLastMonth and
		// toNextMonth, so the label, the key and the highlighted days follow the month being
		// shown.
		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
					@Override
					public void onCalendarDateChanged(int year, int month) {
						popupwindow_calendar_month.setText(year + "年" + month + "月");
						chooseMonth = year+""+(month<10?("0" +month):(month+""+""));
						getDaySign();
					}
				});
		
		
		
	}
	
	/**
	 * 获取签到情况
	 */
	private void getDaySign(){
		// The request uses the logged-in student held in Temporary.STUDENT plus the current
		// chooseMonth.
		SignDayResultRequestBean bean = new SignDayResultRequestBean();
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		bean.setUserid(Temporary.STUDENT.getUserid());
		bean.setMonth(chooseMonth);
		String params =bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Gloabs.GLOAB_URL, params, SignDayActivity.this, new NetReturnInterface() {

			@Override
			public void netError(String msg) {
				Toast.makeText(SignDayActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void error(String msg) {
				Toast.makeText(SignDayActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void is_update(String msg) {
			}

			@Override
			public void success(String msg) {
				try {
							JSONObject resultJson = new JSONObject(msg);
							// Only a recode of "000000" counts as success; any other code shows
							// the server's remsg instead.
							if(resultJson.getString("recode").equals("000000")){
								String result = resultJson.getString("result");
								GsonBuilder gb=new GsonBuilder();
								Gson gson=gb.create();
								SignDayResultListResponseBean signDayResultListResponseBean = gson.fromJson(result, new TypeToken<SignDayResultListResponseBean>() {}.getType());
								totalSign.setText(signDayResultListResponseBean.getTotalsign());
								List<SignDayResultResponseBean> signDayResultResponseBeanList = signDayResultListResponseBean.getResultlist();
								for (SignDayResultResponseBean bean : signDayResultResponseBeanList) {
									// Takes the first eight characters of each signtime, converts
									// them with DateUtil.toLongYMD and marks that day with the
									// focused background; this method only adds highlights and
									// never clears any.
									calendar.setCalendarDayBgColor(DateUtil.toLongYMD(bean.getSigntime().substring(0,8)),R.drawable.calendar_date_focused);
								}
							}else{
								String remsg = resultJson.getString("remsg");
								Toast.makeText(SignDayActivity.this, remsg, Toast.LENGTH_SHORT).show();
							}
				}catch (Exception e){
					// Any JSON or parsing failure is only printed, so the calendar and the total
					// keep their previous state.
					e.printStackTrace();
				}
			}

			@Override
			public void loaderror(String msg) {
			}

		});

	}

	@OnClick(R.id.sign)
	public void toSign(View view){
		// Asks for the best enabled provider matching fine accuracy and low power; getBestProvider
		// returns null when no provider is enabled.
		String serviceName = Context.LOCATION_SERVICE;
		LocationManager locationManager;
		locationManager = (LocationManager) getSystemService(serviceName);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗
		String provider = locationManager.getBestProvider(criteria, true);
		Location location = null;
		// The coordinates stay 0 when there is no provider or no cached fix, and they are then
		// sent as "0.0".
		double Latitude = 0;
		double Longitude = 0;

		if(provider!=null){
			// Uses only the provider's cached last fix and does not request a new one, so the
			// result can be null.
			location = locationManager.getLastKnownLocation(provider);
		}

		if(location!=null){
			// 获取经纬度
			Latitude = location.getLatitude(); // 纬度
			Longitude = location.getLongitude(); // 经度
		}
		Geocoder gc1 = new Geocoder(this);
		List<Address> addList1 = null;
		try {
			addList1 = gc1.getFromLocation(Latitude, Longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Geocoder gc = new Geocoder(this, Locale.getDefault());
		List<Address> locationList = null;
		try {
			// Reverse-geocodes to one address in the default locale; an IOException leaves the
			// list null.
			locationList = gc.getFromLocation(Latitude,Longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String latLongString = "";
		if (locationList != null && !locationList.isEmpty()) {
			Address add = locationList.get(0);
			// Builds the place text from the first address line, adds the second line only when it
			// exists, and appends "附近"; with no result the text stays empty.
			latLongString = add.getAddressLine(0) + (add.getMaxAddressLineIndex() > 0 ? add.getAddressLine(1) : "") + "附近";
		}

		SignDayRequestBean bean = new SignDayRequestBean();
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		bean.setUserid(Temporary.STUDENT.getUserid());
		bean.setLatitude(String.valueOf(Latitude));
		bean.setLongitude(String.valueOf(Longitude));
		bean.setLocation(latLongString);

		String params =bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Gloabs.GLOAB_URL, params, SignDayActivity.this, new NetReturnInterface() {

			@Override
			public void netError(String msg) {
				Toast.makeText(SignDayActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void error(String msg) {
				Toast.makeText(SignDayActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void is_update(String msg) {
			}

			@Override
			public void success(String msg) {
				try {
					JSONObject resultJson = new JSONObject(msg);
					if(resultJson.getString("recode").equals("000000")){
						Toast.makeText(SignDayActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
						// Reloads the current month so the day just signed gets its highlight.
						getDaySign();
					}else{
						String remsg = resultJson.getString("remsg");
						Toast.makeText(SignDayActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void loaderror(String msg) {
			}

		});


	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}

	@OnClick(R.id.popupwindow_calendar_last_month)
	public void toLastMonth(View view) {
		// Only moves the calendar; the label and the reload come from the date-changed listener.
		calendar.lastMonth();
	}

	@OnClick(R.id.popupwindow_calendar_next_month)
	public void toNextMonth(View view) {
		calendar.nextMonth();
	}
}
