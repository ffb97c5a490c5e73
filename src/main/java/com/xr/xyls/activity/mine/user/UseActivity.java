/*
 * Shows the current student's avatar, nickname and masked phone number from Temporary.STUDENT, and
 * sends taps on those views and on the password row to their editing screens. The fields are
 * refreshed in onResume rather than onCreate, so changes made by those screens, such as the photo
 * URL set by ChooseImageActivity, appear on return.
 */
package com.xr.xyls.activity.mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.view.CircularImage;

@ContentView(R.layout.user)
public class UseActivity extends BaseActivity{
	@ViewInject(R.id.userImg)
	private CircularImage userImg;//头像
	@ViewInject(R.id.username)
	private TextView username;//用户名
	@ViewInject(R.id.phoneNum)
	private TextView phoneNum;//手机号码
	@ViewInject(R.id.changePwd)
	private TextView changePwd;//修改密码
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}

	/**
	 * Runs on every resume and reads Temporary.STUDENT afresh each time.
	 */
	private void initDate(){
		mainTitle.setText("个人信息");
		// An empty or null photo URL falls back to the bundled head_icon; otherwise xUtils
		// BitmapUtils loads the URL into the view asynchronously.
		if(!TextUtils.isEmpty(Temporary.STUDENT.getPhoto())){
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			//参数1：控件对象 参数2 图片地址
			bitmapUtils.display(userImg,Temporary.STUDENT.getPhoto());
		}else{
			userImg.setImageResource(R.mipmap.head_icon);
		}
		// An empty nickname leaves whatever text the username view already holds.
		if(!TextUtils.isEmpty(Temporary.STUDENT.getNickname())) {
			username.setText(Temporary.STUDENT.getNickname());
		}
		// Masks the fourth to seventh characters, so 13812345678 becomes 138****5678; the phone
		// number must be non-null and at least 7 characters long, or substring throws.
		phoneNum.setText(Temporary.STUDENT.getPhone().substring(0,3)+"****"+Temporary.STUDENT.getPhone().substring(7));
	}
	@Override
	protected void onResume() {
		super.onResume();
		initDate();
	}
	@OnClick({R.id.userImg})
	public void toUserImg(View v){
		Intent i=new Intent();
		i.setClass(this, ChooseImageActivity.class);
		startActivity(i);
		// Uses the same bottom slide animation that ChooseImageActivity uses when it closes.
		overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}

	@OnClick({R.id.username})
	public void toUserName(View v){
		Intent i=new Intent();
		i.setClass(this, ChangeUserName.class);
		startActivity(i);
	}

	@OnClick({R.id.changePwd})
	public void toChangePwd(View v){
		Intent i=new Intent();
		i.setClass(this, UpdatePwdActivity.class);
		startActivity(i);
	}
	@OnClick({R.id.phoneNum})
	public void toPhoneNum(View v){
		Intent i=new Intent();
		i.setClass(this, ChangePhoneNum.class);
		startActivity(i);
	}
	@OnClick({R.id.back})
	public void back(View v){
		finish();
	}
}
