/*
 * Shows a school's introduction page, fetched from the server, as HTML inside a WebView. onCreate
 * fills the injected views, sets a fixed title, then calls querySchool. querySchool sends the
 * current site's school id through SynHttp. The success callback reads the JSON envelope and only
 * when recode is "000000" turns "result" into the response bean and renders its content. Any other
 * recode shows the server's remsg in a toast, and the network and error callbacks toast their
 * message.
 */
package com.xr.xyls.activity.first;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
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
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.SchoolNoticeRequestBean;
import com.xr.xyls.net.response.SchoolNoticeResponseBean;

import org.json.JSONObject;

@ContentView(R.layout.school_notice)
public class SchoolNoticeActivity extends BaseActivity{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tx)
	private WebView tx;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	private SchoolNoticeResponseBean schoolNoticeResponseBean;	
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields from the layout named in @ContentView; mainTitle and tx
		// stay null until this runs, so it must come before setText.
		ViewUtils.inject(this);
		mainTitle.setText("校园简介");
		querySchool();
	}
@OnClick(value={R.id.back})
	public void back(View view){
		finish();
	}
	private void querySchool() {
		SchoolNoticeRequestBean schoolNoticeRequestBean = new SchoolNoticeRequestBean();
		// The school id comes from the static Temporary.SITE, which must be non-null when this
		// screen opens or this line throws.
		schoolNoticeRequestBean.setSchoolid(Temporary.SITE.getSchoolid());
		String params = schoolNoticeRequestBean.getSendMsg();
		new SynHttp().sendsyn(Gloabs.GLOAB_URL, params, SchoolNoticeActivity.this, new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {							
							JSONObject resultJson = new JSONObject(arg);
							// A reply without "recode" makes getString throw, and the catch below
							// only logs it, so the page stays blank with no message.
							if (resultJson.getString("recode").equals("000000")) {
								String resultStr = resultJson.getString("result");
								Gson gson = (new GsonBuilder()).create();
								schoolNoticeResponseBean = gson.fromJson(resultStr, new TypeToken<SchoolNoticeResponseBean>(){}.getType());
								// With a null base URL the HTML is shown as a plain string in
								// utf-8, and relative links inside it have nothing to resolve
								// against.
								tx.loadDataWithBaseURL(null,schoolNoticeResponseBean.getContent(), "text/html", "utf-8",null);
								WebSettings webSettings = tx.getSettings();			  
								 webSettings.setJavaScriptEnabled(true);				 
								tx.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
								tx.setHorizontalScrollBarEnabled(false);
								tx.getSettings().setSupportZoom(true);
								tx.getSettings().setBuiltInZoomControls(true);
								// The page opens at 70 percent. Wide viewport and overview mode
								// let it fit the screen width, and built-in controls allow zooming
								// from there.
								tx.setInitialScale(70);
								tx.setHorizontalScrollbarOverlay(true);
								tx.getSettings().setLoadWithOverviewMode(true);
								tx.getSettings().setUseWideViewPort(true);
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(SchoolNoticeActivity.this, remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Parse failures are only logged here, with no toast shown to the
							// user.
							e.printStackTrace();
						}
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(SchoolNoticeActivity.this, arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void error(String arg) {
						Toast.makeText(SchoolNoticeActivity.this, arg, Toast.LENGTH_SHORT).show();
					}

					// The update and load-error callbacks are left empty, so those outcomes change
					// nothing on screen.
					@Override
					public void is_update(String arg) {
						
					}

					@Override
					public void loaderror(String arg) {
						
					}
				});
	}
}
