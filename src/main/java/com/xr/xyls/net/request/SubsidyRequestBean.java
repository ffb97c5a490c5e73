/*
 * Builds the JSON body that asks for one month's subsidy: serviceno, month and the digest of both
 * with the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取补助请求
 *
 */
public class SubsidyRequestBean {

	private String serviceno=ServiceNo.QUERY_FOR_SUBSIDY;
	private String month;
	private String mac;
	public SubsidyRequestBean() {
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
		
		// For month "M" the input is serviceno + "M" + key; an unset month contributes "null".
		return MD5.getMD5(serviceno+month+Gloabs.GLOAB_MD5_KEY);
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
		// Null if org.json threw, after the trace is printed.
		return result;
	}

}
