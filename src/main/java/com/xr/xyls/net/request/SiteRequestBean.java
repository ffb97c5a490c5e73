/*
 * Builds the JSON body for a school-service lookup keyed by phone number: getSendMsg sends
 * serviceno, phone and the digest of both with the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取学校坐标请求
 * 
 */
public class SiteRequestBean {

	private String serviceno = ServiceNo.QUERY_SCHOOL_SERVICE_NO;
	private String phone;
	private String mac;

	public SiteRequestBean() {
		super();
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMac() {
		// With phone unset, the digest input becomes serviceno + "null" + key.
		return MD5.getMD5(serviceno + phone + Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSendMsg() {

		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("serviceno", serviceno);
			json.put("phone", phone);
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw and the trace was printed.
		return result;
	}

}
