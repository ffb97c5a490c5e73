/*
 * Binds a campus card to the logged-in student. The user requests an SMS code for the phone in the
 * shared student record, then submits their real name, student or card number and that code. A
 * successful bind marks Temporary.STUDENT as bound with "1", opens SchoolCardActivity and finishes
 * this screen. The SMS response's timeout starts a TimeCount that disables the send button and
 * shows the remaining seconds until it ends; onDestroy cancels it.
 */
package com.xr.xyls.activity.first.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.xr.xyls.net.request.BandCardRequestBean;
import com.xr.xyls.net.request.SmsRequestBean;
import com.xr.xyls.net.response.SmsResponseBean;

import org.json.JSONObject;

/**
 * 绑定校园卡界面
 */
@ContentView(R.layout.bandcard)
public class BandCardActivity extends BaseActivity {

	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.studentNo)
	private EditText studentNo;
	@ViewInject(R.id.validCode)
	private EditText validCode;
	@ViewInject(R.id.band)
	private TextView band;
	@ViewInject(R.id.sendSmsCode)
	private TextView sendSmsCode;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	/**
	 * Null until the first successful SMS request; each later success replaces it with a new
	 * timer.
	 */
	private TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("绑定校园卡");
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks and onFinish from touching the button after the activity
		// is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}
	
	@OnClick(R.id.back)
	public void back(View view){
		finish();
	}
	
	@OnClick(R.id.band)
	public void toBandCard(View view){
		String username=name.getText().toString().trim();
		String no=studentNo.getText().toString().trim();
		String code=validCode.getText().toString().trim();
		// Fields are trimmed, so spaces alone count as empty. They are checked in order, and only
		// the first empty one is reported.
		if(TextUtils.isEmpty(username)){
			Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(no)){
			Toast.makeText(this, "请输入学号或卡号", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(code)){
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		}else{
			bandCard(username,no,code);
		}
		
	}

	/**
	 * 绑定校园卡
	 */
	private void bandCard(String username,String no,String code) {
		BandCardRequestBean bean=new BandCardRequestBean();
		bean.setName(username);
		bean.setSmscode(code);
		bean.setStudentno(no);
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params,
				this, new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								Toast.makeText(getApplicationContext(), "绑定校园卡成功", Toast.LENGTH_SHORT).show();
								// Updates the shared student record so other screens see the card
								// as bound without a reload.
								Temporary.STUDENT.setIsbandykt("1");
								Intent intent=new Intent();
								intent.setClass(BandCardActivity.this, SchoolCardActivity.class);
								startActivity(intent);
								// Finishing removes this screen, so back from the card screen does
								// not return to the bind form.
								finish();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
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
	
	/**
	 * 获取短信验证码
	 * @param view
	 */
	@OnClick(R.id.sendSmsCode)
	public void getSmsCode(View view){
		sendSms();
	}
	/**
	 * 短信验证
	 */
	private void sendSms() {
		SmsRequestBean bean=new SmsRequestBean();
		bean.setPhone(Temporary.STUDENT.getPhone());
		// Sends the fixed type "4" with the phone number from the shared student record.
		bean.setType("4");
		String params=bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params,
				this, new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								SmsResponseBean smsResponseBean= gson.fromJson(result, new TypeToken<SmsResponseBean>() {}.getType());
								
								// The server's timeout is in seconds and becomes milliseconds with
								// one-second ticks; for example, "60" gives 60000 ms. A
								// non-numeric value throws, is caught below, and no timer starts.
								time=new TimeCount(Integer.parseInt(smsResponseBean.getTimeout())*1000, 1000);
								time.start();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							// Parse failures are only logged here; the user sees no message.
							ex.printStackTrace();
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
	/**
	 * Locks the send-code button during the countdown and shows the seconds left.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button label and makes it clickable again once the countdown ends.
			sendSmsCode.setText("获取验证码");
			sendSmsCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Disabling the button on every tick blocks repeat requests. Integer division drops
			// the fraction, so 59400 ms shows as "59s".
			sendSmsCode.setClickable(false);
			sendSmsCode.setText(millisUntilFinished / 1000 + "s");
		}
	}


}
