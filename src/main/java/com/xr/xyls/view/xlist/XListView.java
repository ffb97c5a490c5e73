/*
 * Extends ListView with pull-to-refresh at the top and load-more at the bottom, reporting both to
 * an IXListViewListener. A header whose height starts at 0 grows as the user drags down at the top
 * of the list, and releasing it past 60dp starts a refresh that the caller ends with stopRefresh.
 * The footer stays hidden until setPullLoadEnable(true); after that, a load starts when the footer
 * is tapped or when a drag that moved upward at the last row is released, and the caller ends it
 * with stopLoadMore. The refreshing and loading flags block a second request of the same kind
 * until those stop calls.
 */
package com.xr.xyls.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.R;

// 下拉刷新、上拉加载更多的ListView
public class XListView extends ListView {
	/**
	 * Raw Y of the previous touch event, so each move can measure how far the finger travelled
	 * since the last one.
	 */
	private float lastY = -1;
	private IXListViewListener listener;
	// 头部
	private View headerContainer;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * Trigger height in pixels: 60dp scaled by screen density, e.g. 120 px at density 2.0. The
	 * header must be pulled taller than this to start a refresh.
	 */
	private int headerHeight;
	private boolean refreshing;
	// 底部
	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean pullLoadEnable;
	private boolean loading;
	/**
	 * Set during a drag when an upward move reaches the last row, then consumed on release to
	 * start a load.
	 */
	private boolean pullUp;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerContainer = inflater.inflate(R.layout.xlistview_header, null);
		headerArrow = headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContainer.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		LinearLayout header = new LinearLayout(context);
		// The container starts at height 0 inside a wrapper, so the header stays invisible until a
		// pull sets its layout height.
		header.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer);
		// Load-more starts disabled, and the footer stays gone until a caller enables it.
		setPullLoadEnable(false);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			// Collapses the header; does nothing when no refresh is running.
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.INVISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private int getHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Heights below 0 from an upward drag are clamped to 0. Past headerHeight the arrow turns
		// 180 degrees and the hint switches to ready. During a refresh the progress bar replaces
		// the arrow.
		headerContainer.getLayoutParams().height = Math.max(height, 0);
		headerContainer.requestLayout();
		headerArrow.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
		headerProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
		headerArrow.setRotation(height > headerHeight ? 180 : 0);
		if (refreshing) {
			headerHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			headerHint.setText(height > headerHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		}
	}

	private void startLoadMore() {
		// Ignored while disabled or while a load is already running, so a tap during a load cannot
		// call onLoadMore twice.
		if (pullLoadEnable && !loading) {
			loading = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header is pulled only at the top of the list and while no refresh is running.
			// Once it is open, a move in either direction resizes it.
			if (!refreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 下拉头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				// Keeps the list on its first row while the header is resized.
				setSelection(0);
			} else if (pullLoadEnable && !loading && deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				pullUp = true;
				footerHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, a header taller than the trigger snaps to exactly headerHeight and
			// starts a refresh; a shorter header collapses back to 0.
			if (!refreshing && getHeaderHeight() > headerHeight) {
				refreshing = true;
				setHeaderHeight(headerHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing && getHeaderHeight() > 0) {
				setHeaderHeight(0);
			}
			if (pullUp) {
				pullUp = false;
				startLoadMore();
			}
			break;
		}
		// The event always goes on to ListView as well, so normal scrolling and item clicks keep
		// working.
		return super.onTouchEvent(ev);
	}
}
