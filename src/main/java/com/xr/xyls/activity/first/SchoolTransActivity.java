/*
 * Shows a screen on the shared school_notice layout with a fixed title and a back button that
 * finishes the activity. It sends no request and puts nothing into the injected WebView.
 */
package com.xr.xyls.activity.first;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.net.response.SchoolNoticeResponseBean;

@ContentView(R.layout.school_notice)
public class SchoolTransActivity extends BaseActivity{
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
		// The @ViewInject fields are filled from the @ContentView layout here, and mainTitle is
		// null before this call.
		ViewUtils.inject(this);
		mainTitle.setText("通讯录");
	}
@OnClick(value={R.id.back})
	public void back(View view){
		finish();
	}
}
