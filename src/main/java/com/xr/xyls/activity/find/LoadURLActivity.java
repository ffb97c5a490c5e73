/*
 * Shows a web page inside the app. The title and url Intent extras set the header text and the
 * page loaded into the WebView, with JavaScript enabled.
 */
package com.xr.xyls.activity.find;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;

/*
 * 打开活动、调查等网页
 */
@ContentView(R.layout.school_notice)
public class LoadURLActivity extends BaseActivity {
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
		// A missing title extra leaves the header empty, since TextView shows null as empty text.
		mainTitle.setText(getIntent().getStringExtra("title"));
		tx.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		tx.setWebViewClient(new WebViewClient());
		tx.loadUrl(getIntent().getStringExtra("url"));
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}
}
