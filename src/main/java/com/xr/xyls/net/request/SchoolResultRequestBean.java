/*
 * Builds the JSON body that asks for one month's result: getSendMsg sends serviceno, month and a
 * digest of both plus the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取某月成绩
 * 
 */
public class SchoolResultRequestBean {

	private String serviceno = ServiceNo.SCHOOL_ATTEND_RESULT_NO;

	private String month;

	private String mac;

	public SchoolResultRequestBean() {
		super();
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMac() {
		// For serviceno "S" and month "M" the digest input is "SM" followed by the key; an unset
		// month adds "null" instead.
		return MD5.getMD5(serviceno + month + Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSendMsg() {

		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("serviceno", serviceno);
			json.put("month", month);
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw, after its stack trace is printed.
		return result;
	}

}
