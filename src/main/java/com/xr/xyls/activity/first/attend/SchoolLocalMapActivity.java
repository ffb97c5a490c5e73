/*
 * Sets up the school entry and exit GPS sign-in screen on top of LocalMapActivity. onCreate reads
 * the sign type and the school location stored in Temporary.SCHOOL_BEAN and hands them to the
 * inherited show. The getSendMsg override turns the coordinates supplied by the base class into
 * the request body.
 */
package com.xr.xyls.activity.first.attend;

import android.os.Bundle;

import com.lidroid.xutils.view.annotation.ContentView;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.request.SchoolSignRequestBean;
import com.xr.xyls.net.responselist.SchoolAddressListResponseBean;

/*
 * 进出校GPS定位签到
 */
@ContentView(R.layout.local_map_school)
public class SchoolLocalMapActivity extends LocalMapActivity {
	/**
	 * Read once in onCreate and reused by getSendMsg for every request this screen builds.
	 */
	private String type;// 1进校，2出校

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		SchoolAddressListResponseBean schoolBean = Temporary.SCHOOL_BEAN;
		// Any type other than "1", including a missing extra, gets the exit title.
		// Temporary.SCHOOL_BEAN must already be set when this activity starts.
		show("1".equals(type) ? "进校签到" : "出校签到", schoolBean.getAddress(), schoolBean.getLongitude(), schoolBean.getLatitude(),
				schoolBean.getDistance());
	}

	@Override
	protected String getSendMsg(String longitude, String latitude, String location, String isdistance) {
		SchoolSignRequestBean bean = new SchoolSignRequestBean();
		bean.setType(type);
		bean.setSignmodel("2");
		bean.setLongitude(longitude);
		bean.setLatitude(latitude);
		bean.setLocation(location);
		bean.setIsdistance(isdistance);
		return bean.getSendMsg();
	}
}
