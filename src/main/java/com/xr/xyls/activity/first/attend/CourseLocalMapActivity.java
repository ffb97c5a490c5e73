/*
 * Course sign-in by location. It reads the course stored in Temporary.COURSE_BEAN and hands its
 * address, coordinates and allowed distance to LocalMapActivity.show. It then builds the sign-in
 * request from that course's classroomcourseid and signtype, plus the position data the base class
 * supplies.
 */
package com.xr.xyls.activity.first.attend;

import android.os.Bundle;

import com.lidroid.xutils.view.annotation.ContentView;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.request.CourseSignRequestBean;
import com.xr.xyls.net.response.CourseAttendResponseBean;

/*
 * 课程GPS定位签到
 */
@ContentView(R.layout.local_map_course)
public class CourseLocalMapActivity extends LocalMapActivity {
	private CourseAttendResponseBean courseBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// COURSE_BEAN must be set before this screen starts; a null value fails on the next line.
		courseBean = Temporary.COURSE_BEAN;
		show("课程签到", courseBean.getAddress(), courseBean.getLongitude(), courseBean.getLatitude(), courseBean.getDistance());
	}

	@Override
	protected String getSendMsg(String longitude, String latitude, String location, String isdistance) {
		CourseSignRequestBean bean = new CourseSignRequestBean();
		bean.setClassroomcourseid(courseBean.getClassroomcourseid());
		bean.setSigntype(courseBean.getSigntype());
		bean.setSignmodel("2");
		bean.setLongitude(longitude);
		bean.setLatitude(latitude);
		bean.setLocation(location);
		bean.setIsdistance(isdistance);
		return bean.getSendMsg();
	}
}
