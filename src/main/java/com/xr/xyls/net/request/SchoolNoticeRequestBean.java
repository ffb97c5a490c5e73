/*
 * Builds the JSON body that asks for notices by school id: getSendMsg writes serviceno, schoolid
 * and the digest of both plus the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取通知
 *
 */
public class SchoolNoticeRequestBean {

	private String serviceno=ServiceNo.QUERY_SCHOOL_FROM_SCHOOLID;

	/**
	 * Starts null; set it before getSendMsg, or the digest input contains "null" in its place.
	 */
	private String schoolid;

	private String mac;

	public SchoolNoticeRequestBean() {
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

	public String getMac() {
		
		return MD5.getMD5(serviceno+schoolid+Gloabs.GLOAB_MD5_KEY);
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
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw; the stack trace is printed instead.
		return result;
	}

}
