/*
 * Builds a JSON request pairing a name, student number and SMS code with a service number, signed
 * by a MAC over those values plus a constant key. getSendMsg reads the current fields and
 * recomputes the MAC on each call.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 绑定学校卡
 */

public class BandCardRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.BAND_SCHOOL_CARD;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String name;
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String studentno;
	public String getStudentno() {
		return studentno;
	}

	public void setStudentno(String studentno) {
		this.studentno = studentno;
	}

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
		// Order is serviceno, name, studentno, smscode, then the key; reordering changes the
		// digest, and an unset field joins as the text null.
		return MD5.getMD5(this.serviceno+this.name+
				this.studentno+this.smscode+
				Gloabs.GLOAB_MD5_KEY);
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

			json.put("name", this.name);
			json.put("studentno", this.studentno);
			json.put("smscode", this.smscode);
			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only when JSONException is caught.
		return sendMsg;
	}
}
