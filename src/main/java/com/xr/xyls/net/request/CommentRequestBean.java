/*
 * Builds a JSON request holding free-text content and a MAC over the service number, that content
 * and a constant key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.FEEDBACK_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String content;
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Content is hashed exactly as set, so any added whitespace alters the MAC; unset content
		// joins as the text null.
		return MD5.getMD5(this.serviceno+this.content+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("content", this.content);
			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if a put threw JSONException.
		return sendMsg;
	}
}
