/*
 * Shows a month calendar and, below it, the course list for the selected day, which is fetched
 * from the school server. onCreate takes today's date from DateUtil, draws that month, highlights
 * the day and requests its courses. After that, each calendar click moves the highlight, stores
 * the clicked day in the shared date field and requests again. getCourseList sends the request
 * through SynHttp; its callback parses the result with Gson and installs a fresh
 * CourseListAdapter, or shows the server's message as a toast. The header buttons step the
 * calendar by one month, and the date-changed listener keeps the month label in step.
 */
package com.xr.xyls.activity.first;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.xr.xyls.adapter.CourseListAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.CourseDayRequestBean;
import com.xr.xyls.net.response.CourseDayResponseBean;
import com.xr.xyls.net.responselist.CourseDayListResponseBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.KCalendar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ContentView(R.layout.course_list)
public class CourseListActivity extends BaseActivity{
	
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	
	@ViewInject(R.id.popupwindow_calendar_last_month)
	private TextView popupwindow_calendar_last_month;

	@ViewInject(R.id.popupwindow_calendar_month)
	private TextView popupwindow_calendar_month;

	@ViewInject(R.id.popupwindow_calendar_next_month)
	private TextView popupwindow_calendar_next_month;
	@ViewInject(R.id.popupwindow_calendar)
	private KCalendar calendar;
	
	/**
	 * Selected day in the dashed form that the substring parsing and DateUtil.toShortYMD expect.
	 * It starts empty, is set in onCreate and is replaced on each calendar click.
	 */
	private String date = "";
	
	@ViewInject(R.id.courseList)
	private ListView courseList;
	
	/**
	 * Replaced as a whole by each successful response, never appended to.
	 */
	private List<CourseDayResponseBean> courseDayResponseBeanList;
	
	private CourseListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout from @ContentView, fills the @ViewInject fields and binds the @OnClick
		// handlers; every view access below depends on it.
		ViewUtils.inject(this);
		mainTitle.setText("课程表");
		
		date = DateUtil.getLongYMD();
		// The year is the text before the first dash and the month is the text between the first
		// and last dash, so the string needs two dashes. parseInt accepts a leading zero, so a
		// month of 03 gives 3.
		int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
		int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
		popupwindow_calendar_month.setText(years+"年"+month+"月");
		calendar.showCalendar(years,month);
		calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
		// Failures in the date conversion or the request set-up are only logged, and the list
		// stays empty.
		try {
			getCourseList(DateUtil.toShortYMD(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		courseDayResponseBeanList = new ArrayList<CourseDayResponseBean>();
		
		
		calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
			
			public void onCalendarClick(int row, int col, String dateFormat) {
					// Only the clicked day's month is read; its year is never compared.
					int month = Integer.parseInt(dateFormat.substring(dateFormat
							.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
					
					// A clicked day whose month is one before the shown month steps the calendar
					// back. The -11 case covers the year boundary: shown month 1 and clicked month
					// 12 give 1 - 12 = -11.
					if (calendar.getCalendarMonth() - month == 1//跨年跳转
							|| calendar.getCalendarMonth() - month == -11) {
						calendar.lastMonth();
					
					} else if (month - calendar.getCalendarMonth() == 1 //跨年跳转
							|| month - calendar.getCalendarMonth() == -11) {
						calendar.nextMonth();
					} 
					// Earlier highlights are cleared first so that only the clicked day stays
					// marked.
					calendar.removeAllBgColor();
					calendar.setCalendarDayBgColor(dateFormat,R.drawable.calendar_date_focused);
					date = dateFormat;//最后返回给全局 date
					try {
						getCourseList(DateUtil.toShortYMD(date));
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});
		
		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
			public void onCalendarDateChanged(int year, int month) {
				popupwindow_calendar_month.setText(year + "年" + month + "月");
			}
		});
	}

	/**
	 * Builds a one-day request bean, serialises it with getSendMsg and posts it to
	 * Temporary.SCHOOL_URL. The outcome arrives only through the callback methods below.
	 */
	private void getCourseList(String dateTime) {
		CourseDayRequestBean bean = new CourseDayRequestBean();
		bean.setDate(dateTime);
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface(){
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					// Only a recode equal to this exact string is treated as data. Any other value
					// shows the server's remsg, and a missing key throws into the catch, which
					// only logs.
					if(resultJson.getString("recode").equals("000000")){
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						// The result value is read as text and then parsed again by Gson into the
						// list wrapper.
						CourseDayListResponseBean courseDayListResponseBean = gson.fromJson(result, new TypeToken<CourseDayListResponseBean>(){}.getType());
						courseDayResponseBeanList = courseDayListResponseBean.getResultlist();
						// Each response builds a new adapter, so the previous day's rows go away
						// with the old one.
						adapter = new CourseListAdapter(CourseListActivity.this, R.layout.course_item);
						adapter.setCourseDayResponseBeanList(courseDayResponseBeanList);
						courseList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}else{
						String remsg = resultJson.getString("remsg");
						Toast.makeText(CourseListActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void netError(String arg) {
				// netError and error show their message as a toast, while loaderror and is_update
				// do nothing.
				Toast.makeText(CourseListActivity.this, arg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void loaderror(String arg) {
			}
			
			@Override
			public void is_update(String arg) {
			}
			
			@Override
			public void error(String arg) {
				Toast.makeText(CourseListActivity.this, arg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		this.finish();
	}
	
	@OnClick(R.id.popupwindow_calendar_last_month)
	public void toLastMonth(View view){
		// Only the shown month changes; the selected day and the course list stay as they are.
		calendar.lastMonth();
	}
	@OnClick(R.id.popupwindow_calendar_next_month)
	public void toNextMonth(View view){
		calendar.nextMonth();
	}

}
