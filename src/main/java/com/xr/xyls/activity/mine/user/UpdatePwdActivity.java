/*
 * Changes the logged-in user's password. It checks the three input fields in order, then sends MD5
 * hashes of the old and new passwords as JSON through SynHttp to Temporary.SCHOOL_URL. On a
 * success code it stores the new hash under "pwd" in the "login" preferences and closes; otherwise
 * it shows the server's message or an error toast.
 */
package com.xr.xyls.activity.mine.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.xr.xyls.net.request.ChangePwdRequestBean;
import com.xr.xyls.utils.MD5;
import com.xr.xyls.utils.RegularExpression;

import org.json.JSONObject;

/**
 *修改密码
 */
@ContentView(R.layout.updatepwd)
public class UpdatePwdActivity extends BaseActivity {
	@ViewInject(R.id.oldPwd)
	private EditText oldPwd;//原密码
	@ViewInject(R.id.newPwd)
	private EditText newPwd;//新密码
	@ViewInject(R.id.newPwdAgain)
	private EditText newPwdAgain;//重复输入新密码
	@ViewInject(R.id.back)
	private ImageView back;//返回
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;//标题
	@ViewInject(R.id.ok_bt)
	private TextView ok_bt;//确认
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initDate();
	}

	@OnClick({ R.id.back})
	public void back(View v) {
		finish();
	}
	/**
	 * Only sets the title; the input fields start empty from the layout.
	 */
	private void initDate(){
		mainTitle.setText("修改密码");
	}
	@OnClick({R.id.ok_bt})
	public void commit(View v){
		// Input is trimmed, so leading and trailing spaces are never part of a password.
		final String oldPassWord=oldPwd.getText().toString().trim();
		final String newPassWord=newPwd.getText().toString().trim();
		String againPassWord=newPwdAgain.getText().toString().trim();
		// The checks run in order and only the first failure shows a toast; for example, an empty
		// old password with mismatched new fields reports only the missing old password.
		if(oldPassWord.isEmpty()){
			Toast.makeText(this,"请输入原密码", Toast.LENGTH_SHORT).show();
		}else if(newPassWord.isEmpty()){
			Toast.makeText(this,"请输入新密码", Toast.LENGTH_SHORT).show();
		}else if(againPassWord.isEmpty()){
			Toast.makeText(this, "请重复输入新密码", Toast.LENGTH_SHORT).show();
		}else if(!againPassWord.equals(newPassWord)){
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		}else if(!RegularExpression.isValidPassWord(newPassWord)){//判断密码的正则
			Toast.makeText(this, "密码必须为6~15位字母和数字组成的字符串", Toast.LENGTH_SHORT).show();
		}else{
			ChangePwdRequestBean bean = new ChangePwdRequestBean();
			// Both passwords are hashed with MD5.getMD5 before they go into the request bean, so
			// the plain text is never put in the JSON.
			bean.setNewpwd(MD5.getMD5(newPassWord));//新密码
			bean.setOldpwd(MD5.getMD5(oldPassWord));//旧密码
			String dataJson = bean.getSendMsg();
			// Of the SynHttp callbacks, only success, netError and error act; is_update and
			// loaderror do nothing.
			new SynHttp().sendsyn(Temporary.SCHOOL_URL, dataJson,UpdatePwdActivity.this, new NetReturnInterface() {
				@Override
				public void success(String result) {
					try {
						JSONObject json = new JSONObject(result);
						String recode = json.getString("recode");
						if (recode.equals("000000")) {// 请求成功
							// The remembered "pwd" entry is replaced with the same MD5 hash that
							// was sent, so a saved login matches the new password; commit writes
							// it synchronously before finish.
							SharedPreferences sp=UpdatePwdActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);//登录
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("pwd", MD5.getMD5(newPassWord));//更改记住的密码，只存MD5
							ed.commit();
							Toast.makeText(UpdatePwdActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {// 请求失败
							// For any recode other than "000000", the server's remsg text is shown
							// as it is.
							String remsg = json.getString("remsg");
							Toast.makeText(UpdatePwdActivity.this, remsg, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// JSON errors, including a missing recode or remsg, end here with a
						// generic failure toast.
						e.printStackTrace();
						Toast.makeText(UpdatePwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void is_update(String arg) {

				}

				@Override
				public void netError(String error) {
					Toast.makeText(UpdatePwdActivity.this, error, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void loaderror(String error) {

				}

				@Override
				public void error(String error) {
					Toast.makeText(UpdatePwdActivity.this, error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


}
