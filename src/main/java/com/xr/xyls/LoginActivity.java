/*
 * Runs the login screen, where a phone number and password lead to two chained network calls. The
 * first call sends the phone number to Gloabs.GLOAB_URL to look up a site, and stores its web URL
 * and bean in Temporary. The second call sends the phone and the value from MD5.getMD5 of the
 * password to that URL. On success it stores the student and session id in Temporary, saves the
 * phone and hash in the "login" preferences, and opens MainActivity. When those preferences say
 * isRemember, onCreate starts the same chain by itself.
 */
package com.xr.xyls;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.LoginRequestBean;
import com.xr.xyls.net.request.SiteRequestBean;
import com.xr.xyls.net.response.SiteResponseBean;
import com.xr.xyls.net.response.StudentBean;
import com.xr.xyls.utils.MD5;
import com.xr.xyls.utils.RegularExpression;
import com.xr.xyls.utils.SystemBarTintManager;

import org.json.JSONObject;

/**
 * 登录页面
 */
@ContentView(value = R.layout.login)
public class LoginActivity extends Activity {

	@ViewInject(value = R.id.mainTitle)
	private TextView mainTitle;
	//注册按钮
	@ViewInject(value = R.id.register)
	private TextView register;
	//登录按钮
	@ViewInject(value = R.id.login_bt)
	private TextView login_bt;
	//输入账户
	@ViewInject(value = R.id.name)
	private EditText name;
	//输入密码
	@ViewInject(value = R.id.pwd)
	private EditText pwd;
	//忘记密码
	@ViewInject(value = R.id.forget_bt)
	private TextView forget_bt;
	//显示or不显示密码
	@ViewInject(value=R.id.showPwd)
	private ImageView showPwd;
	//是否显示密码标志位
	private boolean isShow = false;

	// 输入的账户
	private String loginName;
	// 输入的密码
	private String loginPassWord;
	// 登录发送的密码MD5，记住密码时只存它，不存明文
	private String loginPwdMd5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so older devices keep the
		// default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager
				.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.statusBar);// 通知栏所需颜色
		// Fills the annotated view fields and the @ContentView layout, so it must come before any
		// use of mainTitle, name, pwd or showPwd.
		ViewUtils.inject(this);
		mainTitle.setText("登录");
		// Reaching this screen marks the "check" preferences as no longer first load; commit
		// writes synchronously before going on.
		SharedPreferences sp = getSharedPreferences("check", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("firstLoad", false);// 标记已不是第一次进入APP
		editor.commit();
		SharedPreferences loginSp = getSharedPreferences("login", MODE_PRIVATE);
		boolean flag = loginSp.getBoolean("isRemember", false);
		// Auto-login reuses the stored hash as loginPwdMd5 and skips the input checks in login,
		// because the plain password is never saved.
		if(flag){
			loginName = loginSp.getString("username", null);
			name.setText(loginName);
			loginPwdMd5 = loginSp.getString("pwd", null);
			requetForUrl();
		}
	
		// isShow is false on a new instance, so a fresh screen starts with the masked password and
		// the matching icon.
		if(isShow){
			showPwd.setImageResource(R.mipmap.icon_show_pwd);
			pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}else{
			showPwd.setImageResource(R.mipmap.icon_unshow_pwd);
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * 是否显示密码
	 * @param view
	 */
	@OnClick(R.id.showPwd)
	public void toShowPwd(View view){
		// Flips isShow and keeps the icon and the transformation in step: HideReturns shows plain
		// text, Password masks it.
		if(isShow){
			isShow = false;
			showPwd.setImageResource(R.mipmap.icon_unshow_pwd);
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}else{
			isShow = true;
			showPwd.setImageResource(R.mipmap.icon_show_pwd);
			pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}
	/**
	 * 注册
	 * 
	 * @param view
	 */
	@OnClick(R.id.register)
	public void register(View view) {
		Intent i = new Intent();
		i.setClass(this, ChooseSchoolActivity.class);
		startActivity(i);
	}

	/**
	 * 忘记密码
	 * 
	 * @param view
	 */
	@OnClick(R.id.forget_bt)
	public void forgetPassWord(View view) {
		Intent i = new Intent();
		i.setClass(this, ForgetActivity.class);
		startActivity(i);
	}

	/**
	 * 登录
	 * 
	 * @param view
	 */
	@OnClick(R.id.login_bt)
	public void login(View view) {
		// The hash is computed before validation, so loginPwdMd5 already holds it when
		// requetForUrl leads to SendLogin.
		loginName = name.getText().toString();
		loginPassWord = pwd.getText().toString();
		loginPwdMd5 = MD5.getMD5(loginPassWord);
		// Checks run in order: both fields non-empty, then account format, then password rule;
		// only when all three pass does a request start.
		if (!loginName.isEmpty()&&!loginPassWord.isEmpty()) {
			if(!RegularExpression.isMobileNO(loginName)){
				Toast.makeText(this,"账号格式不正确", Toast.LENGTH_SHORT).show();
			}else if(!RegularExpression.isValidPassWord(loginPassWord)){
				Toast.makeText(this,"密码必须为6~15位字母和数字组成的字符串", Toast.LENGTH_SHORT).show();
			}else{
				requetForUrl();
			}
		}else{
			Toast.makeText(this, "账号、密码不能为空", Toast.LENGTH_SHORT).show();
		}
   }

	/**
	 * 请求URL地址
	 */
	private void requetForUrl(){
		
		// The first request carries only the phone number, which picks the site that the actual
		// login goes to.
		SiteRequestBean bean = new SiteRequestBean();
		bean.setPhone(loginName);
		String params = bean.getSendMsg();
		SynHttp http = new SynHttp();
		http.sendsyn(Gloabs.GLOAB_URL, params, this, new NetReturnInterface() {

			@Override
			public void netError(String arg) {
				Toast.makeText(getApplicationContext(), arg,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {

			}

			@Override
			public void error(String arg) {

				Toast.makeText(getApplicationContext(), arg,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					// Only recode "000000" counts as success; any other code shows the server's
					// remsg text.
					if (resultJson.getString("recode").equals("000000")) {
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						SiteResponseBean siteResponseBean = gson.fromJson(result, new TypeToken<SiteResponseBean>() {}.getType());
						// SCHOOL_URL must be set before SendLogin, because that method posts to
						// it.
						Temporary.SCHOOL_URL = siteResponseBean.getWeburl();//把地址存在全局变量中
						Temporary.SITE = siteResponseBean;//把SiteResponseBean存在全局变量中
						SendLogin();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT)
						.show();
					}
				} catch (Exception e) {

					// A malformed body, a missing key or a Gson failure all end here with the same
					// generic "登录失败" toast.
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void is_update(String arg) {

			}
		});
	
	}
	
	/**
	 * 请求登录
	 */
	private void SendLogin(){
		LoginRequestBean bean = new LoginRequestBean();
		bean.setMobilemac("");
		bean.setPhone(loginName);
		// The password travels as the hash, matching what is kept in preferences for auto-login.
		bean.setLoginpwd(loginPwdMd5);
		String params = bean.getSendMsg();
		SynHttp http = new SynHttp();
		// Posts to the URL returned by the site lookup, not to the fixed global address.
		http.sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface() {

			@Override
			public void netError(String arg) {
				Toast.makeText(getApplicationContext(), arg,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {

			}

			@Override
			public void error(String arg) {

				Toast.makeText(getApplicationContext(), arg,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					if (resultJson.getString("recode").equals("000000")) {
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						StudentBean studentBean = gson.fromJson(result, new TypeToken<StudentBean>() {}.getType());
						// Kept in static Temporary fields so later screens can read the student
						// and session id without another request.
						Temporary.STUDENT = studentBean;//保存一个对象，下次进入主页方便使用
						Temporary.SESSIONID = studentBean.getSessionid();
						// Saving these three values is what lets onCreate log in automatically
						// next time.
						SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isRemember", true);//记住密码
						editor.putString("username", loginName);
						editor.putString("pwd", loginPwdMd5);
						editor.commit();
						Intent i = new Intent();
						i.setClass(LoginActivity.this, MainActivity.class);
						startActivity(i);
						
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT)
						.show();
					}
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void is_update(String arg) {

			}
		});
	}
	
	
	//实现状态栏透明
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets only the translucent bit and AND with its complement clears only that bit,
		// leaving every other window flag as it was.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Changes to winParams take effect only once they are written back with setAttributes.
		win.setAttributes(winParams);
	}

}
