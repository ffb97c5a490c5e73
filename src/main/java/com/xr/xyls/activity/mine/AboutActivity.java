/*
 * Shows a static about screen: it injects its views, sets a fixed title and closes when the back
 * image is tapped.
 */
package com.xr.xyls.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;

@ContentView(R.layout.about)
public class AboutActivity extends BaseActivity{
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Must run after injection because it writes to mainTitle, which stays null until
		// ViewUtils.inject fills it.
		initDate();
	}
	 @OnClick(R.id.back)
	 public void back(View view){
		 finish();
		
	 }
	private void initDate() {
		mainTitle.setText("关于校园里");
	}
}
