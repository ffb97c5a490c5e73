/*
 * Builds a JSON request carrying old and new password values and a MAC over them, keyed by a
 * service number; getSendMsg serializes the fields and recomputes the MAC each time.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.CHANGE_PWD_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String oldpwd;
	public String getOldpwd() {
		return oldpwd;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	private String newpwd;
	public String getNewpwd() {
		return newpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Concatenates serviceno, oldpwd and newpwd, then the key, e.g. old a1 and new b2 hash
		// serviceno+a1b2 plus the key.
		return MD5.getMD5(this.serviceno+this.oldpwd+this.newpwd+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("oldpwd", this.oldpwd);
			json.put("newpwd", this.newpwd);
			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if JSONException was caught.
		return sendMsg;
	}
}
