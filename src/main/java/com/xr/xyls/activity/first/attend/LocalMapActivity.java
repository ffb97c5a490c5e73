/*
 * Shared screen for location-based sign-in. A subclass calls show in its onCreate with the target
 * point; show stores it and measures the distance from the last known device position. The locate
 * button measures again, and the sign button sends the request built by the subclass's getSendMsg.
 * location and meters hold the latest reading between those steps.
 */
package com.xr.xyls.activity.first.attend;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;

import org.json.JSONObject;

/*
 * GPS定位签到（课程、宿舍、进出校共用）：显示签到地点、允许范围与当前距离，签到请求由子类给出
 * 这里的视图用 findViewById 取得：xUtils 只注入子类自己声明的字段
 */
public abstract class LocalMapActivity extends BaseActivity implements View.OnClickListener {
	private TextView distance;
	/**
	 * Target point as strings from the subclass. latitude, longitude and distanceAllow must parse
	 * as numbers, because getLocation and sign call Double.parseDouble on them.
	 */
	private String address, longitude, latitude, distanceAllow;
	private Location location;
	private int meters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject sets the content view from the subclass's @ContentView layout. The findViewById
		// calls below and in show work only after it.
		ViewUtils.inject(this);
		distance = (TextView) findViewById(R.id.distance);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.locate).setOnClickListener(this);
		findViewById(R.id.sign_btn).setOnClickListener(this);
	}

	/*
	 * 子类在 onCreate 中给出标题与签到点，随即定位
	 */
	protected void show(String title, String address, String longitude, String latitude, String distanceAllow) {
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distanceAllow = distanceAllow;
		((TextView) findViewById(R.id.mainTitle)).setText(title);
		((TextView) findViewById(R.id.signLocate)).setText(address);
		((TextView) findViewById(R.id.distanceAllow)).setText(distanceAllow + "米");
		getLocation();
	}

	/*
	 * GPS签到的请求：签到方式2、经纬度、签到地点、是否在允许范围内（1是，0否）
	 */
	protected abstract String getSendMsg(String longitude, String latitude, String location, String isdistance);

	@Override
	public void onClick(View v) {
		// Any click that is not back or locate is treated as the sign button, the only other view
		// given this listener.
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.locate) {
			getLocation();
		} else {
			sign();
		}
	}

	/*
	 * 取最近一次定位，计算与签到地点的距离
	 */
	private void getLocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses only cached fixes, GPS first and then network. No new fix is requested, so a stale
		// or empty cache gives an old position or a failure.
		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			distance.setText("");
			Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// distanceBetween writes the metres into results[0]; rounding turns, for example, 149.6 m
		// into "150米".
		float[] results = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(),
				Double.parseDouble(latitude), Double.parseDouble(longitude), results);
		meters = Math.round(results[0]);
		distance.setText(meters + "米");
	}

	private void sign() {
		if (location == null) {
			Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// isdistance is "1" when the rounded distance is within distanceAllow, inclusive: for
		// example, 150 against an allowed "150" gives "1", and 151 gives "0". The request is sent
		// either way.
		String params = getSendMsg(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), address,
				meters <= Double.parseDouble(distanceAllow) ? "1" : "0");
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					if (resultJson.getString("recode").equals("000000")) {
						Toast.makeText(LocalMapActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(LocalMapActivity.this, remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(LocalMapActivity.this, arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void error(String arg) {
				Toast.makeText(LocalMapActivity.this, arg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
