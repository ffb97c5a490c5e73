/*
 * Shows a paged list of school-channel notices in an XListView with pull-to-refresh and load-more.
 * queryNotice asks for page `start` at 10 items, appends what comes back to
 * noticeResponseBeanList, and marks the last page when fewer than 10 arrive. The adapter is built
 * once and holds the same list object, so later pages only notify it. Refresh and load-more run
 * after a 2-second delay through mHandler, which is created on the first successful reply. Tapping
 * a row opens NotificationRemarkActivity with that notice's id, title and type.
 */
package com.xr.xyls.activity.first;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.adapter.NotificationAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.NoticeRequestBean;
import com.xr.xyls.net.response.NoticeResponseBean;
import com.xr.xyls.net.responselist.NoticeListResponseBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ContentView(R.layout.notification)
public class SchoolNotificationActivity  extends BaseActivity implements XListView.IXListViewListener{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.notificationList)
	private XListView notificationList;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;	
	/**
	 * This list is shared by reference with the adapter. It is only cleared or appended in place,
	 * never reassigned after onCreate, so the adapter always sees current data.
	 */
	private List<NoticeResponseBean> noticeResponseBeanList;
	NotificationAdapter adapter;
	/**
	 * The page number is 1-based and goes back to 1 on refresh.
	 */
	private int start=1;//请求第n页
	/**
	 * For example, 23 notices arrive as pages of 10, 10 and 3, and the flag is set after the third
	 * page.
	 */
	private boolean isLastItems= false;//是否最后一页
	private Handler mHandler;		
	/**
	 * Set once when the screen is created and updated only on refresh. It is shown in the list
	 * header.
	 */
	private String refreshtime=DateUtil.toLongYMDHMS(DateUtil.getCurrentTime());// 刷新时间

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("校园频道");	
		noticeResponseBeanList=new ArrayList<NoticeResponseBean>();
		queryNotice();		
	}
	@OnClick(value={R.id.back})
	public void back(View view){
		finish();
	}
	private void queryNotice() {
		NoticeRequestBean noticeRequestBean = new NoticeRequestBean();
		// The page number is sent as a string, so start 3 is sent as "3".
		noticeRequestBean.setPageNo ( start + "");
		noticeRequestBean.setPageSize("10");		
		noticeRequestBean.setType("0");//校园频道
		String params = noticeRequestBean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, SchoolNotificationActivity.this, new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {							
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								String resultStr = resultJson.getString("result");
								Gson gson = (new GsonBuilder()).create();
								NoticeListResponseBean noticeListResponseBean = gson.fromJson(resultStr, new TypeToken<NoticeListResponseBean>(){}.getType());
								// A null result list throws here, and the catch shows the
								// parse-failure toast.
								if(noticeListResponseBean.getResultlist().size()>0){
									noticeResponseBeanList.addAll(noticeListResponseBean.getResultlist());
								}
								// If the last page has exactly 10 items, the flag stays false. One
								// more load-more then gets an empty page, and that empty page sets
								// the flag.
								if ( noticeListResponseBean.getResultlist().size() <10) {
									isLastItems = true;
								}
								if (adapter == null) {// 翻页只通知列表，不换适配器，留在原处
									adapter = new NotificationAdapter(SchoolNotificationActivity.this,R.layout.notification_item);
									adapter.setNoticeResponseBeanList(noticeResponseBeanList);
									notificationList.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();		
								notificationList.setRefreshTime(refreshtime);							
								notificationList.setPullLoadEnable(true);
								notificationList.setPullLoadEnable(true);
								// The listener is attached only after a successful reply, so pulls
								// made before then never reach onRefresh or onLoadMore.
								notificationList.setXListViewListener(SchoolNotificationActivity.this);
								// mHandler is first created here, before either pull callback can
								// fire, because the listener was attached just above.
								mHandler = new Handler();					   
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(SchoolNotificationActivity.this, remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(SchoolNotificationActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(SchoolNotificationActivity.this, arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void error(String arg) {
						Toast.makeText(SchoolNotificationActivity.this, arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {
						
					}

					@Override
					public void loaderror(String arg) {
						
					}
				});
	}	
@OnItemClick(value={R.id.notificationList})
	public void itemClick(AdapterView<?> parent, View view, int position, long id){
		position=position-1;//XListView 第一行是下拉刷新的头部
		if (position < 0)//点的是刷新中的头部
			return;
		Intent i=new Intent();
		// The position has already had the header row removed, so it indexes the list directly.
		// Tapping the first notice gives 1, which becomes 0.
		i.putExtra("id",noticeResponseBeanList.get(position).getId());
		i.putExtra("title",noticeResponseBeanList.get(position).getTitle());
		i.putExtra("type",noticeResponseBeanList.get(position).getType());
		i.setClass(SchoolNotificationActivity.this, NotificationRemarkActivity.class);
		startActivity(i);
	}
	/**
	 * This closes both the header and footer indicators. It is called right after queryNotice
	 * returns, not from its callbacks.
	 */
	private void onLoad() {
		notificationList.stopRefresh();
		notificationList.stopLoadMore();
		notificationList.setRefreshTime(refreshtime);
	}
    @Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshtime=DateUtil.toLongYMDHMS(DateUtil.getCurrentTime());
				start=1;
				isLastItems=false;
			    // The list is emptied and the adapter notified before the request, so the screen
			    // shows no rows until page 1 is appended into the same list.
			    noticeResponseBeanList.clear();
				adapter.notifyDataSetChanged();
				queryNotice();
				onLoad();				
			}
		}, 2000);
	}
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Once the last page is reached, only the footer indicator is stopped and no
				// request is sent.
				if (!isLastItems) {
					start++;
					queryNotice();
					onLoad();
				} else {
					notificationList.stopLoadMore();
				}
			}
		}, 2000);
	}
	@Override
	protected void onDestroy() {
		if (mHandler != null)// 离开页面后不再按延时去刷新、翻页（否则会在已关闭的页面上弹加载框）
			mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
