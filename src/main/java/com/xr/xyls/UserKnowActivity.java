/*
 * Shows the user agreement by fetching it from the global server address as soon as the screen is
 * created. The HTML content is rendered in a WebView. If the reply's recode is "000000", the
 * result's content is loaded. Otherwise, the server's remsg is shown, and parse failures show a
 * load-failed toast.
 */
package com.xr.xyls;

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
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.ProtocolRequestBean;
import com.xr.xyls.net.response.ProtocolResponseBean;

import org.json.JSONObject;

@ContentView(R.layout.school_notice)
public class UserKnowActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.tx)
	private WebView tx;
	@ViewInject(R.id.back)
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("校园里用户协议");
		
		// Runs after inject, because the callback writes to the injected WebView.
		queryProtocol();
	}
	
	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}
	
	/*
	 * 校园里用户协议信息查询
	 */
	private void queryProtocol() {
		ProtocolRequestBean bean = new ProtocolRequestBean();
		String params = bean.getSendMsg();
		SynHttp s = new SynHttp();
		// error and netError show the message they receive, while loaderror and is_update are left
		// empty.
		s.sendsyn(Gloabs.GLOAB_URL, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
                    if(resultJson.getString("recode").equals("000000")) {
                    	String result = resultJson.getString("result");
                    	GsonBuilder builder = new GsonBuilder();
                    	Gson gson = builder.create();
                    	ProtocolResponseBean protocolResponseBean = gson.fromJson(result,
                    			new TypeToken<ProtocolResponseBean>() {
                    	}.getType());
                    	
		        		// A null base URL means relative links in the content have no origin to
		        		// resolve against; the content is treated as UTF-8 HTML.
		        		tx.loadDataWithBaseURL(null, protocolResponseBean.getContent(), "text/html", "utf-8", null);  
                        //使得JS可用
		        		tx.getSettings().setJavaScriptEnabled(true);  
		        		//WEBVIEW显示完整网页  
		        		tx.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  
		        		tx.setHorizontalScrollBarEnabled(false);  
		        		tx.getSettings().setSupportZoom(true);  
		        		tx.getSettings().setBuiltInZoomControls(true);  
		        		// Starts at 70% scale; with overview mode and a wide viewport, the page is
		        		// fitted to the screen width, and zoom controls let the user enlarge it.
		        		tx.setInitialScale(70);//70%  
		        		tx.setHorizontalScrollbarOverlay(true);  
		        		tx.getSettings().setLoadWithOverviewMode(true);  
		        		tx.getSettings().setUseWideViewPort(true);  
                    } else {
                    	String remsg = resultJson.getString("remsg");
                    	Toast.makeText(UserKnowActivity.this, remsg, Toast.LENGTH_SHORT).show();
                    }
				} catch (Exception ex) {
					ex.printStackTrace();
					// Any exception, including a reply without recode or result, shows the generic
					// load-failed toast after logging.
					Toast.makeText(UserKnowActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void error(String arg) {
				Toast.makeText(UserKnowActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(UserKnowActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

		});
	
	}
	
}
