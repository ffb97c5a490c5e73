/*
 * Fetches one item's detail using the id passed in the launching Intent and renders its HTML
 * content in a WebView. onCreate reads the extras and calls showRemark, which sends the id through
 * SynHttp. On a matching recode, the success callback parses the result with Gson, loads
 * contentdetail into the WebView and then sets the WebView's JavaScript, scroll and zoom options.
 * Other server codes, as well as network and general errors, appear as toasts.
 */
package com.xr.xyls.activity.first;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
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
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.NotiRemarkRequestBean;
import com.xr.xyls.net.response.NotiRemarkResponseBean;

import org.json.JSONObject;

/**
 * 频道详情
 * @ClassName:NotificationRemarkActivity 
 */
@ContentView(R.layout.school_notice)
public class NotificationRemarkActivity extends BaseActivity{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.tx)
	private WebView tx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// getExtras is null when the Intent carries no extras, so this screen has to be started
		// with an id extra.
		String id = getIntent().getExtras().getString("id");
		String type = getIntent().getExtras().getString("type");
		getIntent().getExtras().getString("title");
		mainTitle.setText("频道详情");
		
		showRemark(id, type);
		
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		this.finish();
	}
	
	/**
	 * Only the id goes into the request bean.
	 */
	private void showRemark(String id, String type) {
		NotiRemarkRequestBean bean = new NotiRemarkRequestBean();
		bean.setId(id);
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface(){

			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					// Any recode other than this exact string shows the server's remsg. A missing
					// key or bad JSON lands in the catch, which only logs.
					if(resultJson.getString("recode").equals("000000")){
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						NotiRemarkResponseBean notiRemarkResponseBean = gson.fromJson(result, new TypeToken<NotiRemarkResponseBean>(){}.getType());
						// With a null base URL and null history URL, the HTML string is rendered
						// directly as text/html in utf-8.
						tx.loadDataWithBaseURL(null, notiRemarkResponseBean.getContentdetail(), "text/html", "utf-8", null);
				        tx.getSettings().setJavaScriptEnabled(true);
				        tx.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);// 滚动条显示在内容区域外侧
				        tx.setHorizontalScrollBarEnabled(false);// 水平滚动条不显示
				        tx.getSettings().setSupportZoom(true);//是否可以缩放，默认true
				        tx.getSettings().setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
				        // setInitialScale takes a percentage, so the page starts at 70% zoom.
				        tx.setInitialScale(70);
				        tx.setHorizontalScrollbarOverlay(true);
				        //缩放屏幕，根据手机自动适应内容
				        tx.getSettings().setLoadWithOverviewMode(true);
				        tx.getSettings().setUseWideViewPort(true);
					}else{
						String remsg = resultJson.getString("remsg");
						Toast.makeText(NotificationRemarkActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void netError(String arg) {
				// Network failures show the message passed to the callback.
				Toast.makeText(NotificationRemarkActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void error(String arg) {
				Toast.makeText(NotificationRemarkActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			// loaderror and is_update are received but deliberately ignored.
			@Override
			public void loaderror(String arg) {
				
			}

			@Override
			public void is_update(String arg) {
				
			}});
	}

}
