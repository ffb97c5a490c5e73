/*
 * Resets a forgotten password in two requests. The code button validates the phone and calls
 * sendSms. On success, sendSms starts a TimeCount that disables the button and shows the seconds
 * left until the server-given timeout ends. The confirm button validates the phone, the password
 * pair and the code, and then sendForget sends the phone, the MD5 of the new password and the
 * code; success closes the screen. The timer is kept in time so that onDestroy can cancel it.
 */
package com.xr.xyls;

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
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.ForgetPwdRequestBean;
import com.xr.xyls.net.request.SmsRequestBean;
import com.xr.xyls.net.response.SmsResponseBean;
import com.xr.xyls.utils.MD5;
import com.xr.xyls.utils.RegularExpression;

import org.json.JSONObject;

/*
 * 忘记密码：短信验证后重置密码
 */
@ContentView(R.layout.forgetpwd)
public class ForgetActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.newPhone)
	private EditText newPhone;
	@ViewInject(R.id.smsValid)
	private EditText smsValid;
	@ViewInject(R.id.yanzhegn_bt)
	private TextView yanzhegn_bt;
	@ViewInject(R.id.newPwd)
	private EditText newPwd;
	@ViewInject(R.id.newPwdAgain)
	private EditText newPwdAgain;
	@ViewInject(R.id.ok_bt)
	private TextView ok_bt;

	/**
	 * Null until a code request succeeds; each success replaces it with a new timer.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("找回密码");
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}

	@OnClick(R.id.yanzhegn_bt)
	public void getSmsCode(View view) {
		// The phone is trimmed before the checks and the request, so surrounding spaces never
		// reach the server.
		String phone = newPhone.getText().toString().trim();
		if (phone.isEmpty()) {
			Toast.makeText(ForgetActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else if (!RegularExpression.isMobileNO(phone)) {
			Toast.makeText(ForgetActivity.this, "账号格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			sendSms(phone);
		}
	}

	@OnClick(R.id.ok_bt)
	public void resetPwd(View view) {
		String phone = newPhone.getText().toString().trim();
		// Passwords are not trimmed, unlike phone and code, so spaces count as characters in both
		// the comparison and the format check.
		String pwd = newPwd.getText().toString();
		String pwdAgain = newPwdAgain.getText().toString();
		String code = smsValid.getText().toString().trim();
		// Checks run in this order and stop at the first failure, so only one message shows. For
		// example, an empty code together with mismatched passwords reports only the mismatch.
		if (phone.isEmpty() || pwd.isEmpty()) {
			Toast.makeText(ForgetActivity.this, "账号、密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!RegularExpression.isMobileNO(phone)) {
			Toast.makeText(ForgetActivity.this, "账号格式不正确", Toast.LENGTH_SHORT).show();
		} else if (!pwd.equals(pwdAgain)) {
			Toast.makeText(ForgetActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else if (!RegularExpression.isValidPassWord(pwd)) {
			Toast.makeText(ForgetActivity.this, "密码必须为6~15位字母和数字组成的字符串", Toast.LENGTH_SHORT).show();
		} else if (code.isEmpty()) {
			Toast.makeText(ForgetActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			sendForget(phone, pwd, code);
		}
	}

	/*
	 * 重置密码（总服务器）
	 */
	private void sendForget(String phone, String pwd, String code) {
		ForgetPwdRequestBean bean = new ForgetPwdRequestBean();
		bean.setPhone(phone);
		// Only the MD5 digest of the password goes into the request, not the plain text.
		bean.setLoginpwd(MD5.getMD5(pwd));
		bean.setSmscode(code);
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(null, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					// On success the toast is shown and then finish closes the screen. Other codes
					// keep the form open and show the server's remsg.
					if (resultJson.getString("recode").equals("000000")) {
						Toast.makeText(ForgetActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(ForgetActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void error(String arg) {
				Toast.makeText(ForgetActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(ForgetActivity.this, arg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/*
	 * 验证码请求发送（类型2：找回密码）
	 */
	private void sendSms(String phone) {
		SmsRequestBean bean = new SmsRequestBean();
		bean.setPhone(phone);
		bean.setType("2");
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(null, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					if (resultJson.getString("recode").equals("000000")) {
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						// The result's timeout is taken as seconds: for example, "60" becomes a
						// 60000 ms countdown that ticks every 1000 ms. A non-numeric timeout
						// throws and is caught below, so no countdown starts and the button stays
						// usable.
						SmsResponseBean smsResponseBean = gson.fromJson(result,
								new TypeToken<SmsResponseBean>() {
								}.getType());
						// 验证码倒计时
						time = new TimeCount(Integer.parseInt(smsResponseBean.getTimeout()) * 1000, 1000);
						time.start();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void error(String arg) {
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (time != null)
			time.cancel();// 离开页面时停止验证码倒计时
		super.onDestroy();
	}

	/**
	 * Countdown bound to yanzhegn_bt. Each tick makes the button unclickable and shows whole
	 * seconds left; finishing restores the label and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			yanzhegn_bt.setText("获取验证码");
			yanzhegn_bt.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			yanzhegn_bt.setClickable(false);
			// Integer division truncates, so 59500 ms left shows "59s".
			yanzhegn_bt.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
