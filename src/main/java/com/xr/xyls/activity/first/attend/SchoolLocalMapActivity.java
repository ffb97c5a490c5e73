package com.xr.xyls.activity.first.attend;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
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
import com.xr.xyls.net.request.SchoolSignRequestBean;
import com.xr.xyls.net.responselist.SchoolAddressListResponseBean;

import org.json.JSONObject;

/*
 * 进出校GPS定位签到
 */
@ContentView(R.layout.local_map_school)
public class SchoolLocalMapActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.signLocate)
	private TextView signLocate;
	@ViewInject(R.id.distanceAllow)
	private TextView distanceAllow;
	@ViewInject(R.id.distance)
	private TextView distance;

	private SchoolAddressListResponseBean schoolBean;
	private Location location;
	private int meters;
	private String type;// 1进校，2出校

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		type = getIntent().getStringExtra("type");
		mainTitle.setText("1".equals(type) ? "进校签到" : "出校签到");
		schoolBean = Temporary.SCHOOL_BEAN;
		signLocate.setText(schoolBean.getAddress());
		distanceAllow.setText(schoolBean.getDistance() + "米");
		getLocation();
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.locate)
	public void locate(View v) {
		getLocation();
	}

	/*
	 * 取最近一次定位，计算与签到地点的距离
	 */
	private void getLocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			distance.setText("");
			Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		float[] results = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(),
				Double.parseDouble(schoolBean.getLatitude()), Double.parseDouble(schoolBean.getLongitude()), results);
		meters = Math.round(results[0]);
		distance.setText(meters + "米");
	}

	@OnClick(R.id.sign_btn)
	public void sign(View v) {
		if (location == null) {
			Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		SchoolSignRequestBean bean = new SchoolSignRequestBean();
		bean.setType(type);
		bean.setSignmodel("2");
		bean.setLongitude(String.valueOf(location.getLongitude()));
		bean.setLatitude(String.valueOf(location.getLatitude()));
		bean.setLocation(schoolBean.getAddress());
		bean.setIsdistance(meters <= Double.parseDouble(schoolBean.getDistance()) ? "1" : "0");
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					if (resultJson.getString("recode").equals("000000")) {
						Toast.makeText(SchoolLocalMapActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(SchoolLocalMapActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(SchoolLocalMapActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void error(String arg) {
				Toast.makeText(SchoolLocalMapActivity.this, arg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
