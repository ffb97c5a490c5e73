/*
 * Names the request codes for server operations, with one eight-digit string per operation. The
 * codes fall into two families, starting 10011 and 20011. Every field is static final and set from
 * a literal, so Java treats each as a compile-time constant and copies its value into calling
 * classes; a changed code here takes effect only after those classes are recompiled. The values
 * are not in numeric order, so check for clashes by value rather than by neighbouring lines.
 * NOTICE_NEWS_REMARK and QUERY_NOTICE_REMARK_NO hold the same code, 10011024, so the two names
 * select one operation; apart from that pair, every value is distinct.
 */
package com.xr.xyls.constant;

/**
 * 类描述：存储各个接口名称
 */
public class ServiceNo {
	// 登录
	public static final String LOGIN_NO = "10011003";
	// 设置/更改头像
	public static final String UPLOAD_HEAD_IMG_NO = "10011018";
	// 反馈意见
	public static final String FEEDBACK_NO = "10011016";
	// 查询Y卡详信息
	public static final String YCARD_INFOR_NO = "10011021";
	// 修改密码
	public static final String CHANGE_PWD_NO = "10011015";
	// 完善学生信息
	public static final String IMPROVE_PERSON_INFOR_NO = "10011005";
	// 注册
	public static final String REGISTER_NO = "10011002";
	// 查询应用版本号
	public static final String QUERY_APP_VERSION_NO = "20011002";
	// 挂失
	public static final String CARD_LOSS_NO = "10011023";
	// 查询所有学校
	public static final String QUERY_ALL_SCHOOL_NO = "20011001";
	// 发送短信验证码
	public static final String SEND_SMS_NO = "10011017";
	// 查询学校公告
	public static final String QUERY_SCHOOL_NOTICE_NO = "10011013";
	// 忘记密码
	public static final String FORGET_PWD_NO = "10011034";
	// 校内发现
	public static final String FIND_NO = "10011014";
	/**
	 * The name is the only description given for this one. Its value, 10011019, belongs to the
	 * 10011 family and is shared by no other constant here, so a code received as a string can be
	 * matched back to this name without ambiguity.
	 */
	public static final String QUERY_JF_NO = "10011019";
	// 校园服务(所有服务)
	public static final String QUERY_SCHOOL_SERVICE_NO = "20011004";
	// 查询同学的一卡通信息
	public static final String QUERY_CARD_NO = "10011022";
	// 滑动到公告、动态备注
	public static final String NOTICE_NEWS_REMARK = "10011024";
	// 查询补助
	public static final String QUERY_FOR_SUBSIDY = "10011043";
	// 查询备注(公告/新闻)
	public static final String QUERY_NOTICE_REMARK_NO = "10011024";
	// 搜索到省级地区学校
	public static final String QUERY_PROVINCE_SCHOOL_NO = "20011003";
	// 查询任务列表
	public static final String QUERY_TASK_NO = "20011008";
	// 绑定校园卡
	public static final String BAND_SCHOOL_CARD = "10011044";
	// 根据ID查询班级
	public static final String QUERY_CLASS_FROM_ID_NO = "10011009";
	// 根据ID查询签到列表
	public static final String QUERY_ATTENDLIST_FROM_ID_NO = "10011011";
	// 根据ID查询人员
	public static final String QUERY_PERSON_FROM_ID_NO = "10011010";
	// 查询签约银行
	public static final String QUERY_SIGN_BANK_NO = "10011031";
	// 查看签到记录列表(根据日期)
	public static final String QUERY_CLASSATTEND_FROM_DATE_NO = "10011029";
	// 查询交易列表
	public static final String QUERY_TRADE_LIST_NO = "10011033";
	// 校园卡充值
	public static final String RECHARGE_CARD_NO = "10011032";
	// 查询签到任务列表
	public static final String QUERY_ATTEND_TASK_NO = "10011030";
	// 班级签到
	public static final String CLASS_ATTEND_NO = "10011007";
	// 校内签到
	public static final String SCHOOL_ATTEND_NO = "10011026";
	// 寝室签到
	public static final String DORMITORY_ATTEND_NO = "10011025";
	// 寝室签到结果汇总
	public static final String DORMITORY_ATTEND_RESULT_NO = "10011027";
	// 校内签到结果汇总
	public static final String SCHOOL_ATTEND_RESULT_NO = "10011028";
	// 一卡通跳转充值界面
	public static final String FIND_JUMP_NO = "10011020";
	// 跳转手机充值
	public static final String JUMP_PHONE_RECHARGE_NO = "20011005";
	// 根据学校ID查询学校
	public static final String QUERY_SCHOOL_FROM_SCHOOLID = "20011006";
	// 查询校园功能
	public static final String QUERY_SCHOOL_FUNC_NO = "20011007";
	// 查询成绩
	public static final String QUERY_SCORE = "10011046";
	// 查询学期
	public static final String QUERY_TERMS = "10011045";
	// 申请学生卡
	public static final String STUDENT_APPLY = "10011047";
	// 查询学生卡申请表
	public static final String STUDENT_APPLY_LIST = "10011048";
	// 手机号码修改
	public static final String MODIFY_PHONE = "10011049";
	// 查看学生办理订单
	public static final String STUDENT_ORDER = "10011051";
	// 查询宿舍信息
	public static final String ROOM_INFOR_NO = "10011052";
	// 查询学校信息
	public static final String SCHOOL_INFOR_NO = "10011053";

	// 校内发现:校园卡速递
	// 校园卡充值消费
	public static final String FIND_SCHOOL_CARD_NO = "20011013";
	// 校内发现:签到提醒 	
	public static final String FIND_SIGN_ALARM_NO = "20011012";
	// 校内发现:热门活动
	public static final String FIND_HOT_NO = "20011011";
	// 校内发现:校园调查
	public static final String FIND_QUESTION_NO = "20011010";

	// 查询协议
	public static final String PROTOCOL_NO="20011014";
	// 每日签到
	public static final String SIGN_DAY = "20011015";
	// 每日签到结果
	public static final String SIGN_DAY_RESULT = "20011016";

}
