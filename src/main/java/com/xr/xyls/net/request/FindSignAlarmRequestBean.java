/*
 * Builds a JSON request carrying a school id and a user id under its own service number, signed by
 * a MAC over those values and a constant key. getSendMsg reads the fields and recomputes the MAC
 * each time it runs.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 获取签到闹钟信息
 */

public class FindSignAlarmRequestBean {
	//请求获取签到闹钟信息协议类

	//服务号
	private String serviceno = ServiceNo.FIND_SIGN_ALARM_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String schoolid;
	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}
	private String userid;
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Concatenates serviceno, schoolid and userid with no separator before the key; an unset
		// id contributes the text null.
		return MD5.getMD5(this.serviceno+this.schoolid+
				this.userid+ Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	//转化json
	public String getSendMsg() {
		JSONObject json = new JSONObject();
		String sendMsg = null;
		try {
			json.put("serviceno", this.serviceno);

			json.put("schoolid", this.schoolid);
			json.put("userid", this.userid);

			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if a put threw JSONException.
		return sendMsg;
	}
}
