/*
 * Loads the list of question entries for the current student and user, and shows them in the
 * shared list layout. Tapping a row opens that entry's url in LoadURLActivity. onCreate injects
 * views, sets the title and triggers initDate. initDate posts the school and user ids through
 * SynHttp. When the reply's recode is "000000", the callback decodes the nested result with Gson
 * and binds it with a QuestionAdapter. The field questionResponseBeanList is read by both the
 * callback and itemClick, so the two stay in step.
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
import com.xr.xyls.adapter.QuestionAdapter;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.QuestionRequestBean;
import com.xr.xyls.net.response.QuestionResponseBean;
import com.xr.xyls.net.responselist.QuestionListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 校园调查
 *
 */
@ContentView(R.layout.card_infor)
public class LookIntoActivity extends BaseActivity {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.cardInfoList)
	private ListView cardInfoList;
	/**
	 * Empty until a successful reply replaces it; itemClick reads from it, so it must be the same
	 * list the adapter was given.
	 */
	private List<QuestionResponseBean> questionResponseBeanList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the annotated view fields; without it mainTitle would still be null on the next
		// line.
		ViewUtils.inject(this); 
		mainTitle.setText("校园调查");
		initDate();
	}
	public void initDate(){
		questionResponseBeanList = new ArrayList<QuestionResponseBean>();
		QuestionRequestBean bean = new QuestionRequestBean();
		bean.setUserid(Temporary.STUDENT.getUserid());
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		// The request carries only the school and user ids; getSendMsg turns the bean into the
		// params string sent to Gloabs.GLOAB_URL.
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Gloabs.GLOAB_URL, params, this,
				new NetReturnInterface() {

					@Override
					public void success(String arg) {
						try{
							// Parsing fails with JSONException when the reply is not an object or
							// has no recode key, and control then jumps to the catch.
							JSONObject resultJson = new JSONObject(arg);
					        String recode = resultJson.getString("recode");
					        //请求成功
					        if(recode.equals("000000")){
					        	String result = resultJson.getString("result");
					        	GsonBuilder builder = new GsonBuilder();
					        	Gson gson = builder.create();
					        	// The result value is itself JSON text, so it is parsed a second
					        	// time, here into the list bean.
					        	QuestionListResponseBean questionListResponseBean = gson.fromJson(result, new TypeToken<QuestionListResponseBean>() {
					        	}.getType());
					        	questionResponseBeanList = questionListResponseBean.getResultlist();
					        	// Each successful reply gets a new adapter that uses the
					        	// look_into_item row layout.
					        	QuestionAdapter adapter = new QuestionAdapter(LookIntoActivity.this, R.layout.look_into_item);
					        	adapter.setQuestionResponseBeanList(questionResponseBeanList);
					        	cardInfoList.setAdapter(adapter);
					        	adapter.notifyDataSetChanged();

					        }else{
					        	// When recode is anything but "000000", the server's remsg is
					        	// shown and the list keeps its previous contents.
					        	String remsg = resultJson.getString("remsg");
					        	Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					        	
					        }
						}catch(Exception ex){
							// Every exception from the parse-and-bind steps ends here with a stack
							// trace and a short toast.
							ex.printStackTrace();
							Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}

					}
					
					@Override
					public void netError(String arg) {
						// SynHttp's message is shown unchanged for network errors and, below, for
						// general errors; the other two callbacks do nothing.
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
	 * Rows come from an adapter over questionResponseBeanList, so position maps straight to an
	 * element; for example, position 0 is the first question.
	 */
	@OnItemClick(R.id.cardInfoList)
	public void itemClick(AdapterView<?> parent, View view,
			int position, long id){
		Intent i = new Intent();
		i.putExtra("title", questionResponseBeanList.get(position).getTitle());
		i.putExtra("url", questionResponseBeanList.get(position).getUrl());
		// The entry's title and url travel to LoadURLActivity as the "title" and "url" extras.
		i.setClass(this, LoadURLActivity.class);
		startActivity(i);
	}	
	@OnClick(R.id.back)
	public void back(View view){
		// Ends this screen when the back image is tapped.
		finish();
	}
}
