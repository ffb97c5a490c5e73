/*
 * Builds the JSON body for an SMS verification call from phone and type; getSendMsg adds a digest
 * of serviceno, phone and type joined with the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证
 *
 */
public class SmsRequestBean {

	private String serviceno = ServiceNo.SEND_SMS_NO;

	private String phone;

	private String type;

	private String mac;

	public SmsRequestBean() {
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMac() {
		
		// Phone comes before type here and in the JSON; for phone "P" and type "T" the input is
		// serviceno + "PT" + key.
		return MD5.getMD5(serviceno+phone+type+Gloabs.GLOAB_MD5_KEY);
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
			json.put("type", type);
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw, after the trace is printed.
		return result;
	}

}
