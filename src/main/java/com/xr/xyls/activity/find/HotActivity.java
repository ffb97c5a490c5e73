/*
 * Requests the list of entries flagged as hot for the current student's school and shows them in a
 * list. Tapping a row opens LoadURLActivity with that row's title and url. onCreate injects views,
 * sets the title and calls initDate. initDate sends the request through SynHttp. The success
 * callback decodes the reply's result field with Gson and binds the list through a HotAdapter. The
 * same list then serves item clicks, so rows and clicks always read one shared list.
 */
package com.xr.xyls.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.adapter.HotAdapter;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.HotRequestBean;
import com.xr.xyls.net.response.HotResponseBean;
import com.xr.xyls.net.responselist.HotListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 热门活动
 *
 */
@ContentView(R.layout.card_infor)
public class HotActivity extends BaseActivity {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.cardInfoList)
	private ListView cardInfoList;
	/**
	 * Shared by the adapter and itemClick; it begins empty and is swapped for the parsed list on
	 * success, so a click position always refers to the list the rows were drawn from.
	 */
	private List<HotResponseBean> hotResponseBeanList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected fields are null before this call, so it has to precede setText.
		ViewUtils.inject(this); 
		mainTitle.setText("热门活动");
		initDate();
	}
	public void initDate(){
		hotResponseBeanList = new ArrayList<HotResponseBean>();
		HotRequestBean bean = new HotRequestBean();
		bean.setUserid(Temporary.STUDENT.getUserid());
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		// Besides the two ids, this request carries ishot as the string "1".
		bean.setIshot("1");
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Gloabs.GLOAB_URL, params, this,
				new NetReturnInterface() {

					@Override
					public void success(String arg) {
						try{
							// A reply that is not a JSON object, or that lacks recode, throws here
							// and ends in the catch's parse-failure toast.
							JSONObject resultJson = new JSONObject(arg);
					        String recode = resultJson.getString("recode");
					        //请求成功
					        if(recode.equals("000000")){
					        	String result = resultJson.getString("result");
					        	GsonBuilder builder = new GsonBuilder();
					        	Gson gson = builder.create();
					        	// result is a JSON string inside the reply, so it is decoded again
					        	// with Gson into the list bean.
					        	HotListResponseBean hotListResponseBean = gson.fromJson(result, new TypeToken<HotListResponseBean>() {
					        	}.getType());
					        	hotResponseBeanList = hotListResponseBean.getResultlist();
					        	// The adapter is local here, not kept in a field, so after binding
					        	// the activity reaches the rows only through hotResponseBeanList.
					        	HotAdapter adapter = new HotAdapter(HotActivity.this, R.layout.hot_item);
					        	adapter.setHotResponseBeanList(hotResponseBeanList);
					        	cardInfoList.setAdapter(adapter);
					        	adapter.notifyDataSetChanged();

					        }else{
					        	// For any recode other than "000000" the list is left untouched
					        	// and the server's remsg text is shown.
					        	String remsg = resultJson.getString("remsg");
					        	Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					        	
					        }
						}catch(Exception ex){
							// Catches every exception in the parse-and-bind block, so a bad reply
							// shows a toast instead of ending the activity.
							ex.printStackTrace();
							Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}

					}
					
					@Override
					public void netError(String arg) {
						// Network and general errors show the message from SynHttp as is;
						// loaderror and is_update are left empty.
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
						
					}
					
					@Override
					public void loaderror(String arg) {

					}
					
					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
						
					}
					
					@Override
					public void is_update(String arg) {
						
					}
				});
	}
	/**
	 * position indexes hotResponseBeanList directly because the adapter was built on that same
	 * list; for example, tapping the third row reads element 2.
	 */
	@OnItemClick(R.id.cardInfoList)
	public void itemClick(AdapterView<?> parent, View view,
			int position, long id){
		Intent i = new Intent();
		i.putExtra("title", hotResponseBeanList.get(position).getTitle());
		i.putExtra("url", hotResponseBeanList.get(position).getUrl());
		// LoadURLActivity receives the chosen entry through the "title" and "url" extras set
		// above.
		i.setClass(this, LoadURLActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.back)
	public void back(View view){
		// Closes this screen when the back image is tapped.
		finish();
	}
}
