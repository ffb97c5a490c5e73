/*
 * Shows the invitation-code screen; onCreate binds the views and sets the title, and the back icon
 * finishes the activity, returning to whichever screen started it.
 */
package com.xr.xyls.activity.mine.share;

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

/*
 * 输入邀请码
 */
@ContentView(R.layout.share_code)
public class InsertShareCode extends BaseActivity{
	
	
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.ok)
	private TextView ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setText, because the annotated fields stay null until xUtils fills them.
		ViewUtils.inject(this);
		mainTitle.setText("邀请码");
		
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		finish();
	}
}
