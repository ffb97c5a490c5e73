/*
 * Fetches a list of records for the current student from the shared server endpoint and shows them
 * in the screen's list view. A back button closes the screen. onCreate injects the views and sets
 * the title, then calls initDate. initDate builds a request from the school and user ids in
 * Temporary.STUDENT and hands it to SynHttp with a callback. On the success code, the callback
 * parses the reply, turns its result field into a list bean with Gson and binds that list through
 * a new CardAlarmAdapter; every other outcome shows a toast or is ignored.
 */
package com.xr.xyls.activity.find;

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
import com.xr.xyls.adapter.CardAlarmAdapter;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.FindSchoolCardRequestBean;
import com.xr.xyls.net.response.FindSchoolCardResponse;
import com.xr.xyls.net.responselist.FindSchoolCardListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 校园卡
 *
 */
@ContentView(R.layout.card_infor)
public class CardInforActivity extends BaseActivity {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.cardInfoList)
	private ListView cardInfoList;
	/**
	 * Assigned only inside the success callback, so it stays null until a reply carrying the
	 * success code has been parsed.
	 */
	CardAlarmAdapter adapter;
	/**
	 * Starts as an empty list in initDate and is replaced by the list taken from the parsed reply.
	 */
	private List<FindSchoolCardResponse> findSchoolCardResponseList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before mainTitle is touched: the annotated fields above stay null until this
		// call fills them from the layout.
		ViewUtils.inject(this); 
		mainTitle.setText("校园卡速递");
		initDate();
	}

	/**
	 * Called once from onCreate; the empty list created here is what the screen holds until a
	 * reply arrives.
	 */
	public void initDate(){
		findSchoolCardResponseList = new ArrayList<FindSchoolCardResponse>();
		FindSchoolCardRequestBean bean = new FindSchoolCardRequestBean();
		bean.setSchoolid(Temporary.STUDENT.getSchoolid());
		bean.setUserid(Temporary.STUDENT.getUserid());
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Gloabs.GLOAB_URL, params, this,
				new NetReturnInterface() {
					
					@Override
					public void success(String arg) {
						try{
							// The reply must be a JSON object with a recode field; a non-object
							// reply or a missing key throws JSONException, which the catch below
							// turns into a parse-failure toast.
							JSONObject resultJson = new JSONObject(arg);
					        String recode = resultJson.getString("recode");
					        //请求成功
					        if(recode.equals("000000")){
					        	// result is read as a string holding nested JSON, so Gson parses
					        	// it a second time into the list bean.
					        	String result = resultJson.getString("result");
					        	GsonBuilder builder = new GsonBuilder();
					        	Gson gson = builder.create();
					        	FindSchoolCardListResponseBean findSchoolCardListResponseBean = gson.fromJson(result, new TypeToken<FindSchoolCardListResponseBean>() {
					        	}.getType());
					        	findSchoolCardResponseList = findSchoolCardListResponseBean.getResultlist();
					        	// A fresh adapter is built for each successful reply, using the
					        	// row layout for this screen.
					        	adapter = new CardAlarmAdapter(CardInforActivity.this, R.layout.card_infor_item);
					        	adapter.setFindSchoolCardResponseList(findSchoolCardResponseList);
					        	cardInfoList.setAdapter(adapter);
					        	adapter.notifyDataSetChanged();

					        }else{
					        	// Any recode other than the literal "000000" shows the server's
					        	// remsg text instead of touching the list.
					        	String remsg = resultJson.getString("remsg");
					        	Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					        	
					        }
						}catch(Exception ex){
							// Any exception raised while parsing or binding lands here, so a
							// malformed reply leaves the list as it was and shows a toast.
							ex.printStackTrace();
							Toast.makeText(getApplicationContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}

					}
					
					@Override
					public void netError(String arg) {
						// netError and error both show the text SynHttp passes in, unchanged;
						// loaderror and is_update do nothing on this screen.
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
	
	@OnClick(R.id.back)
	public void back(View view){
		// Bound to the back image through the OnClick annotation; finishing returns to the
		// previous screen.
		finish();
	}
}
