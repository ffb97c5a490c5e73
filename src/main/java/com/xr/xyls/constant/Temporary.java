package com.xr.xyls.constant;

import com.xr.xyls.net.response.BankResponseBean;
import com.xr.xyls.net.response.CourseAttendResponseBean;
import com.xr.xyls.net.response.OrderResponseBean;
import com.xr.xyls.net.response.SiteResponseBean;
import com.xr.xyls.net.response.StudentBean;
import com.xr.xyls.net.responselist.RoomSignListResponseBean;
import com.xr.xyls.net.responselist.SchoolAddressListResponseBean;

/**
 * 临时资源共享类
 */
public class Temporary {
	// 记录卡余额
	public static String CARD_LEFT = "";
	// 记录银行信息
	public static BankResponseBean BANK = new BankResponseBean();
	// 区分充值登录还是签到登录
	public static boolean ISRECHARGE = false;
	// 会话ID
	public static String SESSIONID = "";
	// 班级订单
	public static OrderResponseBean CLASS_ORDER = new OrderResponseBean();
	// 学校订单
	public static OrderResponseBean SCHOOL_ORDER = new OrderResponseBean();
	// 课程签到信息
	public static CourseAttendResponseBean COURSE_BEAN = new CourseAttendResponseBean();
	// 校内签到房间号
	public static RoomSignListResponseBean ROOM_BEAN = new RoomSignListResponseBean();
	// 校内签到地址列表
	public static SchoolAddressListResponseBean SCHOOL_BEAN = new SchoolAddressListResponseBean();
	// 记录学生个人信息
	public static StudentBean STUDENT = new StudentBean();
	// 记录站点信息
	public static SiteResponseBean SITE = new SiteResponseBean();
	// 学校服务地址
	public static String SCHOOL_URL = "http://192.168.0.253:8080/tx_phone_zong/mobile.do";
}
