/*
 * Shows the recharge screen on the shared school_notice layout. onCreate injects the views through
 * xUtils and sets the title, and the back arrow finishes the activity.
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
public class PhoneRechargeActivity extends BaseActivity{
	
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.tx)
	private WebView tx;
	
	private SchoolNoticeResponseBean schoolNoticeResponseBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call has to come before mainTitle is used: it fills the @ViewInject fields and
		// binds @OnClick handlers such as back.
		ViewUtils.inject(this);
		mainTitle.setText("手机充值");
		
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		this.finish();
	}

}
