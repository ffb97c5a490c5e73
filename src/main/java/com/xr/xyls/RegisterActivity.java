/*
 * Handles phone-number registration against the school server chosen on the previous screen, whose
 * address arrives in the launching intent. The user first requests an SMS code, which starts a
 * countdown on the send button. They then submit the phone number, password and code, which are
 * validated locally and posted to that same school address. A successful reply fills the shared
 * Temporary fields with the student, session and school address. A second request to the global
 * address then loads site data into Temporary.SITE before MainActivity opens.
 */
package com.xr.xyls;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.RegisterRequestBean;
import com.xr.xyls.net.request.SiteRequestBean;
import com.xr.xyls.net.request.SmsRequestBean;
import com.xr.xyls.net.response.SiteResponseBean;
import com.xr.xyls.net.response.SmsResponseBean;
import com.xr.xyls.net.response.StudentBean;
import com.xr.xyls.utils.MD5;
import com.xr.xyls.utils.RegularExpression;

import org.json.JSONObject;

@ContentView(R.layout.register)
public class RegisterActivity extends BaseActivity {
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.pwd)
	private EditText pwd;
	@ViewInject(R.id.smsCode)
	private EditText smsCode;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.localSchool)
	private TextView localSchool;
	@ViewInject(R.id.sendSmsCode)
	private TextView sendSmsCode;
	@ViewInject(R.id.xy)
	private LinearLayout protocol;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.register_bt)
	private TextView register_bt;
	/**
	 * Taken from the intent's "id" extra, and only when the extras also carry a "name".
	 */
	private String schoolId;
	/**
	 * Address of the chosen school's server, used for both the SMS and register requests; it stays
	 * null if the intent had no "name" extra.
	 */
	private String webUrl;
	
	/**
	 * Code returned by the last successful SMS request.
	 */
	private String responseSMS;
	/**
	 * Current countdown, kept so onDestroy can cancel it; each successful SMS reply replaces it
	 * with a new timer.
	 */
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("填写账号信息");
		
		// The id and address are read only when a school name is present, so a caller must pass
		// all three extras together.
		Bundle b = getIntent().getExtras();
		if(b != null && b.get("name") != null) {
			schoolId = b.getString("id");
			webUrl = b.getString("weburl");
			localSchool.setText("已选择学校:" +b.get("name"));
		}
	}
	
	@OnClick(R.id.xy) 
	public void toProtocol(View view) {
		Intent i = new Intent();
		i.setClass(this, UserKnowActivity.class);
		startActivity(i);
	}
	
	@OnClick(R.id.sendSmsCode) 
	public void getSmsCode(View view) {
		String loginName = name.getText().toString();
		if(loginName.isEmpty()) {
			Toast.makeText(RegisterActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// Same phone-format rule as registration, so a code is never requested for a number
			// that registration would reject.
			if(!RegularExpression.isMobileNO(loginName)) {
				Toast.makeText(RegisterActivity.this, "账号格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				sendSms(loginName);
			}
		}
	}
	
	@OnClick(R.id.back) 
	public void back(View view) {
		finish();
	}
	
	@OnClick(R.id.register_bt) 
	public void toRegister(View view) {
		// Only the SMS code is trimmed; the phone number and password are checked exactly as
		// typed.
		String loginName = name.getText().toString();
		String loginPassWord = pwd.getText().toString();
		String smsStr = smsCode.getText().toString().trim();
		// Checks run in order (empty fields, phone format, password rule, empty code), and the
		// first failure shows its toast and stops the chain.
		if(loginName.isEmpty() || loginPassWord.isEmpty()) {
			Toast.makeText(RegisterActivity.this, "账号、密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if(!RegularExpression.isMobileNO(loginName)) {
				Toast.makeText(RegisterActivity.this, "账号格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				if(!RegularExpression.isValidPassWord(loginPassWord)) {
					Toast.makeText(RegisterActivity.this, "密码必须为6~15位字母和数字组成的字符串", Toast.LENGTH_SHORT).show();
				} else {
					if(smsStr.isEmpty()) {
						Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						Registr(loginName, loginPassWord, smsStr);
					}
				}
				
			}
		}
	}
	
	/*
	 * 注册信息发送
	 */
	private void Registr(String loginName, String loginPassWord, String smsStr) {
		RegisterRequestBean bean = new RegisterRequestBean();
		bean.setPhone(loginName);
		// The plain password never leaves the device; only its MD5 digest is put in the request.
		bean.setLoginpwd(MD5.getMD5(loginPassWord));
		bean.setMobiletype("1");
		bean.setSmscode(smsStr);
		bean.setMobilemac("");
		String params = bean.getSendMsg();
		SynHttp s = new SynHttp();
		// error and netError show the message they receive, while loaderror and is_update are left
		// empty.
		s.sendsyn(webUrl, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
                    // Only recode "000000" takes the success path; any other value shows the
                    // server's remsg instead.
                    if(resultJson.getString("recode").equals("000000")) {
                    	String result = resultJson.getString("result");
                    	GsonBuilder builder = new GsonBuilder();
                    	Gson gson = builder.create();
                    	// An anonymous TypeToken subclass gives Gson the target type; a missing or
                    	// malformed result field throws into the catch below and is only logged.
                    	StudentBean studentBean = gson.fromJson(result,
                    			new TypeToken<StudentBean>() {
                    	}.getType());
                    	//保存用户数据信息
                    	Temporary.STUDENT = studentBean;
                    	// Session id and school address are stored in the same static fields the
                    	// login path fills, so later screens work the same after either route.
                    	Temporary.SESSIONID = studentBean.getSessionid();
                    	//与登录后一致：记录学校地址和站点信息
                    	Temporary.SCHOOL_URL = webUrl;
                    	// Navigation waits for site data, so MainActivity opens only after the
                    	// second request succeeds.
                    	requestSite(loginName);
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
	
	/*
	 * 查询站点信息后进入主页
	 */
	private void requestSite(String phone) {
		SiteRequestBean bean = new SiteRequestBean();
		bean.setPhone(phone);
		SynHttp s = new SynHttp();
		// Site data comes from the global address, not the school's webUrl.
		s.sendsyn(Gloabs.GLOAB_URL, bean.getSendMsg(), this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					// No recode check is made here; a reply without a result field lands in the
					// catch and the user stays on this screen.
					String result = new JSONObject(arg).getString("result");
					Temporary.SITE = new Gson().fromJson(result, SiteResponseBean.class);
					Intent i = new Intent();
					i.setClass(RegisterActivity.this, MainActivity.class);
					startActivity(i);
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

	/*
	 * 验证码请求发送
	 */
	private void sendSms(String loginName) {
		SmsRequestBean bean = new SmsRequestBean();
		bean.setPhone(loginName);
		bean.setType("1");
		String params = bean.getSendMsg();
		SynHttp s = new SynHttp();
		s.sendsyn(webUrl, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
                    if(resultJson.getString("recode").equals("000000")) {
                    	String result = resultJson.getString("result");
                    	GsonBuilder builder = new GsonBuilder();
                    	Gson gson = builder.create();
                    	SmsResponseBean smsResponseBean = gson.fromJson(result,
                    			new TypeToken<SmsResponseBean>() {
                    	}.getType());
                    	//获取验证码动作
                    	responseSMS = smsResponseBean.getSmscode();
                    	//验证码倒计时
                    	time = new TimeCount(Integer.parseInt(smsResponseBean.getTimeout())*1000,1000);//构造CountDownTimer对象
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
		// time is null until the first successful SMS reply, hence the check; cancelling stops
		// ticks from touching the button after the screen is gone.
		if (time != null)
			time.cancel();// 离开页面时停止验证码倒计时
		super.onDestroy();
	}

	/**
	 * Inner (non-static) so it can reach sendSmsCode; the button stays disabled from the ticks
	 * until onFinish restores it.
	 */
	class TimeCount extends CountDownTimer {  

	    public TimeCount(long millisInFuture, long countDownInterval) {  
	        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
	    }  

	    @Override  
	    public void onFinish() {//计时完毕时触发  
	    	sendSmsCode.setText("获取验证码");  
	    	sendSmsCode.setClickable(true);  
	    }  

	    @Override  
	    public void onTick(long millisUntilFinished){//计时过程显示  
	    	sendSmsCode.setClickable(false);  
	    	// Integer division truncates, so 45500 ms left shows "45s".
	    	sendSmsCode.setText(millisUntilFinished /1000 +"s");  
	    }  
	}  
}
