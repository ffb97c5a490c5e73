/*
 * Month calendar built in code: a weekday header plus a grid of TextViews that showCalendar
 * refills for any month, walking 42 days from the Sunday on or before the 1st. Each cell's tag
 * holds its yyyy-MM-dd date, passed to the click listener; bgMap links such dates to background
 * resources reapplied on each redraw. lastMonth and nextMonth wrap the year and notify the
 * date-changed listener; direct showCalendar calls do not.
 */
package com.xr.xyls.view;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// 月历：星期日开头，6行7列
public class KCalendar extends LinearLayout {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private TextView[][] cells = new TextView[6][7];
	private int calendarYear;
	private int calendarMonth;// 1~12
	/**
	 * Keys must be the same zero-padded yyyy-MM-dd text as the cell tags to match; a repeated date
	 * replaces its earlier resource.
	 */
	private Map<String, Integer> bgMap = new HashMap<String, Integer>();
	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
		LinearLayout week = newRow(cellHeight);
		for (String w : WEEK) {
			week.addView(newCell(w));
		}
		for (int r = 0; r < 6; r++) {
			LinearLayout row = newRow(cellHeight);
			for (int c = 0; c < 7; c++) {
				// Final copies of the loop indices let each listener report its own cell; the date
				// comes from the tag, so it follows the month shown.
				final int rr = r, cc = c;
				cells[r][c] = newCell("");
				cells[r][c].setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onCalendarClick(rr, cc, (String) v.getTag());
						}
					}
				});
				row.addView(cells[r][c]);
			}
		}
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based, hence +1 for showCalendar's 1-12 month.
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private LinearLayout newRow(int height) {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		return row;
	}

	private TextView newCell(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(14);
		tv.setText(text);
		return tv;
	}

	// 显示某年某月（month从1开始）
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		// Steps back to that week's Sunday: DAY_OF_WEEK is 1 for Sunday, so a 1st falling on
		// Wednesday (4) moves back 3 days, while a Sunday 1st stays put.
		c.add(Calendar.DATE, 1 - c.get(Calendar.DAY_OF_WEEK));
		for (int r = 0; r < 6; r++) {
			for (int col = 0; col < 7; col++) {
				String date = format.format(c.getTime());
				TextView cell = cells[r][col];
				cell.setTag(date);
				cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
				// Days outside the shown month are greyed; month - 1 converts back to Calendar's
				// 0-based month.
				cell.setTextColor(c.get(Calendar.MONTH) == month - 1 ? Color.BLACK : Color.LTGRAY);
				Integer bg = bgMap.get(date);
				// Resource 0 clears any background left from the previous redraw.
				cell.setBackgroundResource(bg == null ? 0 : bg);
				c.add(Calendar.DATE, 1);
			}
		}
	}

	public void setCalendarDayBgColor(String date, int resId) {
		bgMap.put(date, resId);
		// Redraws the current month at once; a date outside the visible cells is kept and applied
		// whenever its month is shown.
		showCalendar(calendarYear, calendarMonth);
	}

	public void removeAllBgColor() {
		bgMap.clear();
		showCalendar(calendarYear, calendarMonth);
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	public void lastMonth() {
		if (calendarMonth == 1) {
			changeMonth(calendarYear - 1, 12);
		} else {
			changeMonth(calendarYear, calendarMonth - 1);
		}
	}

	public void nextMonth() {
		if (calendarMonth == 12) {
			changeMonth(calendarYear + 1, 1);
		} else {
			changeMonth(calendarYear, calendarMonth + 1);
		}
	}

	private void changeMonth(int year, int month) {
		showCalendar(year, month);
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(year, month);
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}
}
