package com.xr.xyls.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.activity.mine.AboutActivity;
import com.xr.xyls.activity.mine.CommentActivity;
import com.xr.xyls.activity.mine.SignDayActivity;
import com.xr.xyls.activity.mine.TaskActivity;
import com.xr.xyls.activity.mine.share.ShareActivity;
import com.xr.xyls.activity.mine.user.UseActivity;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.view.CircularImage;
import com.xr.xyls.view.CustomDialog;

public class MineFragment extends Fragment {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.headIcon)
	private CircularImage headIcon;
	@ViewInject(R.id.username)
	private TextView username;
	@ViewInject(R.id.sign)
	private TextView sign;
	@ViewInject(R.id.rice)
	private TextView rice;
	@ViewInject(R.id.myInfor)
	private TableRow myInfor;
	@ViewInject(R.id.myTask)
	private TableRow myTask;
	@ViewInject(R.id.service)
	private TableRow service;
	@ViewInject(R.id.about)
	private TableRow about;
	@ViewInject(R.id.version)
	private TextView version;
	@ViewInject(R.id.exitSys)
	private TableRow exitSys;
	@ViewInject(R.id.share)
	private TableRow share;

	public MineFragment() {
		// Required empty public constructor
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.mine, container, false);
		ViewUtils.inject(this, view);
		version.setText("v"+getVersion());
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		initData();
	}
	public void initData(){
		mainTitle.setText("我的");
		username.setText(Temporary.STUDENT.getNickname());
		if(!TextUtils.isEmpty(Temporary.STUDENT.getPhoto())){
			BitmapUtils	bitmapUtils = new BitmapUtils(getActivity());
			bitmapUtils.display(headIcon, Temporary.STUDENT.getPhoto());
		}else{
			headIcon.setImageResource(R.mipmap.head_icon);
		}
	}
	@OnClick(R.id.sign)
	public void toSignDay(View view) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SignDayActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.myInfor)
	public void personInfor(View view){
		Intent i = new Intent();
		i.setClass(getActivity(), UseActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.share)
	public void toShare(View view){
		Intent i = new Intent();
		i.setClass(getActivity(), ShareActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.myTask)
	public void toMyTask(View view){
		Intent i = new Intent();
		i.setClass(getActivity(), TaskActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.service)
	public void toComment(View view){
		Intent i = new Intent();
		i.setClass(getActivity(), CommentActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.about)
	public void toAbout(View view){
		Intent i = new Intent();
		i.setClass(getActivity(), AboutActivity.class);
		startActivity(i);
	}
	@OnClick(R.id.exitSys)
	public void exitSys(View view){
		CustomDialog.Builder builder = new CustomDialog.Builder(
				getActivity());
		builder.setMessage("是否退出！");
		builder.setTitle("退出程序");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setAction("activity.finish");
						getActivity().sendBroadcast(intent);
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	public String getVersion() {
		String versionName="";
		try {
			PackageManager manager =getActivity().getPackageManager();
			PackageInfo info =manager.getPackageInfo(getActivity().getPackageName(), 0);
			versionName=info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
