/*
 * Lets the user set a new nickname. On open it shows the current nickname, or a prompt to complete
 * the profile if none is set. A non-empty trimmed entry is posted through SynHttp to
 * Temporary.SCHOOL_URL. On the success recode the nickname in Temporary.STUDENT is updated and the
 * screen closes; otherwise the server's remsg is toasted.
 */
package com.xr.xyls.activity.mine.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.NickRequestBean;

import org.json.JSONObject;

/*
 * 修改用户名
 */
@ContentView(R.layout.change_username)
public class ChangeUserName extends BaseActivity {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.localUserName)
	private TextView localUserName;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.newUserName)
	private EditText newUserName;
	@ViewInject(R.id.commit)
	private TextView commit;
	
	/**
	 * Holds the last trimmed entry submitted.
	 */
	String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initDate();
	}
	
	private void initDate() {
		mainTitle.setText("修改用户名");
		// TextUtils.isEmpty treats both null and "" as missing.
		if(!TextUtils.isEmpty(Temporary.STUDENT.getNickname())){
			localUserName.setText("您的当前用户名："+Temporary.STUDENT.getNickname());
		}else {
			localUserName.setText("尚未完善个人信息");
		}
	}

	@OnClick(R.id.commit)
	public void upDateNick(View view){
		nickName = newUserName.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected without a request.
		if(!TextUtils.isEmpty(nickName)){
			commitUpdate(nickName);
		}else{
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void commitUpdate(String nickName) {
		NickRequestBean bean = new NickRequestBean();
		bean.setNickname(nickName);
		String params = bean.getSendMsg();
		// Inside the callback, nickName is this method's parameter, which shadows the field, so
		// the value cached is exactly the one sent.
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, ChangeUserName.this, new NetReturnInterface() {
			
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					String recode = resultJson.getString("recode");
					if (recode.equals("000000")) {
						Temporary.STUDENT.setNickname(nickName);
						Toast.makeText(getApplicationContext(), "修改用户名成功", Toast.LENGTH_SHORT).show();
						// The label is not refreshed because the screen closes; it is rebuilt from
						// Temporary.STUDENT the next time onCreate runs.
						ChangeUserName.this.finish();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Malformed JSON or a missing recode or remsg is only logged.
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void netError(String arg) {
				// Network and general errors toast the message passed in; loaderror and is_update
				// do nothing.
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void loaderror(String arg) {
				
				
			}
			
			@Override
			public void is_update(String arg) {
				
				
			}
			
			@Override
			public void error(String arg) {
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	
	

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}


}
