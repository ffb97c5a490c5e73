/*
 * Dormitory sign-in by location. It takes the target point from Temporary.ROOM_BEAN and passes it
 * to LocalMapActivity.show. It then builds a sign-mode-2 request from the position data, with no
 * room identifier of its own.
 */
package com.xr.xyls.activity.first.attend;

import android.os.Bundle;

import com.lidroid.xutils.view.annotation.ContentView;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.request.RoomSignRequestBean;
import com.xr.xyls.net.responselist.RoomSignListResponseBean;

/*
 * 宿舍GPS定位签到
 */
@ContentView(R.layout.local_map_room)
public class RoomLocalMapActivity extends LocalMapActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ROOM_BEAN must be set before this screen starts.
		RoomSignListResponseBean roomBean = Temporary.ROOM_BEAN;
		show("宿舍签到", roomBean.getAddress(), roomBean.getLongitude(), roomBean.getLatitude(), roomBean.getDistance());
	}

	@Override
	protected String getSendMsg(String longitude, String latitude, String location, String isdistance) {
		RoomSignRequestBean bean = new RoomSignRequestBean();
		bean.setSignmodel("2");
		bean.setLongitude(longitude);
		bean.setLatitude(latitude);
		bean.setLocation(location);
		bean.setIsdistance(isdistance);
		return bean.getSendMsg();
	}
}
