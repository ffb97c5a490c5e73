/*
 * Builds a JSON request carrying a phone number, a login password and an SMS code, with a MAC over
 * the service number, those three values and a constant key; getSendMsg serializes the current
 * fields and recomputes the MAC.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdRequestBean {
	//忘记密码

	//服务号
	private String serviceno = ServiceNo.FORGET_PWD_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	//USERNAME手机号
	private String phone;
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	//密码
	private String loginpwd;
	public String getLoginpwd() {
		return loginpwd;
	}

	public void setLoginpwd(String loginpwd) {
		this.loginpwd = loginpwd;
	}

	//验证码
	private String smscode;
	public String getSmscode() {
		return smscode;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Order is serviceno, phone, loginpwd, smscode, key, matching the put order; any unset
		// value joins as the text null.
		return MD5.getMD5(this.serviceno+this.phone+this.loginpwd+
		this.smscode+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("phone", this.phone);
			json.put("loginpwd", this.loginpwd);
			json.put("smscode", this.smscode);

			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if a put threw JSONException; the error is printed.
		return sendMsg;
	}
}
