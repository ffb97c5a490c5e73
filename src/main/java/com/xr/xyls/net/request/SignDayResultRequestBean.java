/*
 * Builds the JSON body that asks for sign-in data of one user at one school for one month.
 * getSendMsg writes those three values, the service number and their digest.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取签到数据
 * 
 *
 */

public class SignDayResultRequestBean {

	private String serviceno = ServiceNo.SIGN_DAY_RESULT;

	/**
	 * schoolid, userid and month start null and should all be set first, because each one goes
	 * into both the JSON and the digest input.
	 */
	private String schoolid;

	private String userid;

	private String month;

	private String mac;
	
	public SignDayResultRequestBean() {
		super();
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMac() {
		
		// The order is serviceno, schoolid, userid, month, then the key, matching the JSON order
		// below.
		return MD5.getMD5(serviceno+schoolid+userid+month+Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSendMsg() {

		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("serviceno", serviceno);
			json.put("schoolid", schoolid);
			json.put("userid", userid);
			json.put("month", month);
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw, after the trace is printed.
		return result;
	}
}
