/*
 * Lets the signed-in user move their account to a new mobile number. Requesting a code posts an
 * SMS request for the typed number and, on success, starts a countdown that locks the code button.
 * Submitting posts the new number, the hashed login password and the SMS code. On success the new
 * number replaces the one in Temporary.STUDENT and the saved login username, then the screen
 * closes. Both requests go through SynHttp to Temporary.SCHOOL_URL and report back through
 * NetReturnInterface callbacks.
 */
package com.xr.xyls.activity.mine.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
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
import com.xr.xyls.net.request.NewPhoneRequestBean;
import com.xr.xyls.net.request.SmsRequestBean;
import com.xr.xyls.net.response.SmsResponseBean;
import com.xr.xyls.utils.MD5;
import com.xr.xyls.utils.RegularExpression;

import org.json.JSONObject;

/*
 * 修改手机号
 */
@ContentView(R.layout.update_phone)
public class ChangePhoneNum extends BaseActivity {

	
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.localPhone)
	private TextView localPhone;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.newPhone)
	private EditText newPhone;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.smsValid)
	private EditText smsValid;
	@ViewInject(R.id.yanzhegn_bt)
	private TextView yanzhegn_bt;
	@ViewInject(R.id.ok_bt)
	private TextView ok_bt;
	
	
	/**
	 * Countdown started after a code is issued; kept so onDestroy can cancel it.
	 */
	private TimeCount time;
	private String num;
	/**
	 * Code value returned by the SMS response, stored when a countdown starts.
	 */
	private String responseSMS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		finish();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the masked number on every return to the screen, reading Temporary.STUDENT
		// afresh.
		initDate();
	}

	private void initDate() {
		mainTitle.setText("修改手机号");
		// Shows the first three characters, then the characters from index 7 on, so 13812345678
		// becomes 138****5678; the stored phone must have at least 7 characters or substring
		// throws.
		localPhone.setText("您当前手机号："+Temporary.STUDENT.getPhone().substring(0, 3)+"****"+Temporary.STUDENT.getPhone().substring(7));
	}
	
	
	//提交更改手机号
	@OnClick(R.id.ok_bt)
	public void sendChangeNum(View view){
		final String phone = newPhone.getText().toString().trim();
		String newPassWord = password.getText().toString().trim();
		String code = smsValid.getText().toString().trim();

		// Checks run in order, and only the first failing one is toasted; the password format is
		// checked only after all three fields are non-empty.
		if (phone.isEmpty()) {
			Toast.makeText(ChangePhoneNum.this, "请输入账号", Toast.LENGTH_SHORT).show();
		} else if (newPassWord.isEmpty()) {
			Toast.makeText(ChangePhoneNum.this, "请输入登录密码", Toast.LENGTH_SHORT).show();
		} else if (code.isEmpty()) {
			Toast.makeText(ChangePhoneNum.this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!RegularExpression.isValidPassWord(newPassWord)) {
			Toast.makeText(ChangePhoneNum.this, "密码必须为6~15位字母和数字组成的字符串", Toast.LENGTH_SHORT).show();
		} else {
		NewPhoneRequestBean bean = new NewPhoneRequestBean();
		// The password is sent as an MD5 hash rather than as typed.
		bean.setLoginpwd(MD5.getMD5(newPassWord));
		bean.setNewphone(phone);
		bean.setSmscode(code);
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, ChangePhoneNum.this, new NetReturnInterface() {
			
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					String recode = resultJson.getString("recode");
					// "000000" is the only recode treated as success; any other value shows the
					// server's remsg.
					if (recode.equals("000000")) {
						Toast.makeText(ChangePhoneNum.this, "修改手机号成功", Toast.LENGTH_SHORT).show();
						localPhone.setText("您当前手机号："+phone.substring(0, 3)+"****"+phone.substring(7));
						Temporary.STUDENT.setPhone(phone);
						//修改本地用户名
						SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
						SharedPreferences.Editor edit = sp.edit();
						// Overwrites the saved username in the "login" preferences so the stored
						// login uses the new number; commit writes synchronously before finish.
						edit.putString("username", phone);
						edit.commit();
						ChangePhoneNum.this.finish();;
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(ChangePhoneNum.this, remsg, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					// JSON parse failures, including a missing recode or remsg, are only logged,
					// and the user sees no message.
					e.printStackTrace();
				}
			}
			
			@Override
			public void netError(String arg) {
				// netError and error both toast the text passed in; loaderror and is_update ignore
				// it.
				Toast.makeText(ChangePhoneNum.this, arg, Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void loaderror(String arg) {
				
				
			}
			
			@Override
			public void is_update(String arg) {
				
				
			}
			
			@Override
			public void error(String arg) {
				Toast.makeText(ChangePhoneNum.this, arg, Toast.LENGTH_SHORT).show();
				
			}
		});
		}
	}
	
	
	//获取验证码
	@OnClick(R.id.yanzhegn_bt)
	public void getSmsCode(View view){
		num = newPhone.getText().toString();
		// Empty input stops here, and an invalid number only toasts, so no request is sent in
		// either case.
		if (num.isEmpty()) {

			Toast.makeText(ChangePhoneNum.this, "账号不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (!RegularExpression.isMobileNO(num)) {

			Toast.makeText(ChangePhoneNum.this, "账号格式不正确", Toast.LENGTH_SHORT).show();
		} else {

			sendSms(num);
		}
	}
	
	private void sendSms(String num) {
		SmsRequestBean bean = new SmsRequestBean();
		bean.setPhone(num);
		bean.setType("3");
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface() {

			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					String recode = resultJson.getString("recode");
					
					if(recode.equals("000000")){
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						SmsResponseBean smsResponseBean = gson.fromJson(result, new TypeToken<SmsResponseBean>() {
						}.getType());
						responseSMS = smsResponseBean.getSmscode();
						// timeout arrives as a string of seconds; for example "60" gives a 60000
						// ms countdown ticking each second. A non-numeric value throws and is
						// caught below, so no countdown starts.
						time = new TimeCount(Integer.parseInt(smsResponseBean.getTimeout())* 1000, 1000);
						time.start();
					}
					else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void netError(String arg) {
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
	
	@Override
	protected void onDestroy() {
		// time stays null when no code was ever issued, hence the check.
		if (time != null)
			time.cancel();// 离开页面时停止验证码倒计时
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			yanzhegn_bt.setText("获取验证码");
			// Restores the label and clickability so a new code can be requested.
			yanzhegn_bt.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			yanzhegn_bt.setClickable(false);
			// Integer division truncates, so 42500 ms left shows "42s"; the button is disabled
			// again on every tick.
			yanzhegn_bt.setText(millisUntilFinished / 1000 + "s");
		}
	}

}
