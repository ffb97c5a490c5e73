/*
 * Fetches the logged-in student's tasks and shows them in two stacked lists, one for base tasks
 * and one for the student's own tasks. onCreate injects the views and then calls initDate, which
 * sets the title, starts with empty lists and sends the request. On success both lists are
 * replaced with the server's lists, each gets a new adapter, and the list heights are then set to
 * fit every row.
 */
package com.xr.xyls.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.xr.xyls.adapter.TaskAdapter;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.TaskRequestBean;
import com.xr.xyls.net.response.TaskResponseBean;
import com.xr.xyls.net.responselist.TaskListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的任务
 */
@ContentView(R.layout.task)
public class TaskActivity extends BaseActivity {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.baseTaskList)
	private ListView baseTaskList;
	@ViewInject(R.id.dayTaskList)
	private ListView dayTaskList;

	/**
	 * Both lists start empty and are replaced wholesale by the lists from the server reply.
	 */
	private List<TaskResponseBean> basetasklist; 
	private List<TaskResponseBean> mytasklist; 

	private TaskAdapter baseAdapter;
	private TaskAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initDate();
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}


	/**
	 * 初始化数据
	 */
	private void initDate() {
		mainTitle.setText("我的任务");
		basetasklist = new ArrayList<TaskResponseBean>();
		mytasklist = new ArrayList<TaskResponseBean>();
			
		getTask();
	}



	/**
	 * 获取任务列表
	 */

	private void getTask() {

		TaskRequestBean bean = new TaskRequestBean();
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		bean.setUserid(Temporary.STUDENT.getUserid());
		String params =bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Gloabs.GLOAB_URL, params, TaskActivity.this, new NetReturnInterface() {

			@Override
			public void netError(String msg) {
				Toast.makeText(TaskActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void error(String msg) {
				Toast.makeText(TaskActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void is_update(String msg) {
			}

			@Override
			public void success(String msg) {
				try {
					JSONObject resultJson = new JSONObject(msg);
					// Only "000000" is treated as success; any other code shows the server's
					// remsg.
					if(resultJson.getString("recode").equals("000000")){
						String result = resultJson.getString("result");
						GsonBuilder gb=new GsonBuilder();
						Gson gson=gb.create();
						TaskListResponseBean taskListResponseBean = gson.fromJson(result, new TypeToken<TaskListResponseBean>() {}.getType());
						basetasklist = taskListResponseBean.getBasetasklist();
						mytasklist = taskListResponseBean.getMytasklist();
						// Both adapters use the same row layout and differ only in the list they
						// are given.
						baseAdapter = new TaskAdapter(TaskActivity.this, R.layout.task_base_item);
						baseAdapter.setTaskResponseBeanList(basetasklist);
						baseTaskList.setAdapter(baseAdapter);
						baseAdapter.notifyDataSetChanged();

						myAdapter = new TaskAdapter(TaskActivity.this, R.layout.task_base_item);
						myAdapter.setTaskResponseBeanList(mytasklist);
						dayTaskList.setAdapter(myAdapter);
						myAdapter.notifyDataSetChanged();

						// These calls must come after setAdapter, because the height is measured
						// from the adapter each list currently has.
						setListViewHeightBasedOnChildren(baseTaskList);
						setListViewHeightBasedOnChildren(dayTaskList);
					}else{
						String remsg = resultJson.getString("remsg");
						Toast.makeText(TaskActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}

				}catch (Exception e){
					// A parse failure is only printed, so both lists keep whatever they showed
					// before.
					e.printStackTrace();
				}
			}

			@Override
			public void loaderror(String msg) {
			}

		});
	}



	//动态设置listview高度
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if(listView == null) return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Each row is inflated fresh with no recycled view, and measure(0, 0) passes
			// UNSPECIFIED in both directions, so the row reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}


}
