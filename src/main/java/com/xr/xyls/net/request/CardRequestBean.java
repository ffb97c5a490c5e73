/*
 * Builds a JSON request with just a service number and its MAC; getSendMsg reads serviceno and
 * calls getMac each time it serializes.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.QUERY_CARD_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Input is serviceno followed directly by Gloabs.GLOAB_MD5_KEY.
		return MD5.getMD5(this.serviceno+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only when JSONException is caught and printed.
		return sendMsg;
	}
}
