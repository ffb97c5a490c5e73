/*
 * Builds a JSON request for a service number plus start and end times, their type values and
 * content, signed with a MAC over those same values. Setters fill the fields first, then
 * getSendMsg serializes them and computes the MAC from the values present at that moment.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.STUDENT_APPLY;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String starttime;
	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	private String endtime;
	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	private String content;
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String starttimetype;
	public String getStarttimetype() {
		return starttimetype;
	}

	public void setStarttimetype(String starttimetype) {
		this.starttimetype = starttimetype;
	}

	private String endtimetype;
	public String getEndtimetype() {
		return endtimetype;
	}

	public void setEndtimetype(String endtimetype) {
		this.endtimetype = endtimetype;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// Joins the six values in put order with no separator and appends Gloabs.GLOAB_MD5_KEY
		// before hashing; an unset field adds the text null, e.g. starttime 08 and endtime 10 with
		// content unset yield serviceno, then 0810null, then the two types and the key.
		return MD5.getMD5(this.serviceno+this.starttime+this.endtime+this.content+this.starttimetype
				+this.endtimetype+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("starttime", this.starttime);
			json.put("endtime", this.endtime);
			json.put("content", this.content);
			json.put("starttimetype", this.starttimetype);
			json.put("endtimetype", this.endtimetype);
			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if a put threw JSONException; the error is printed, not rethrown.
		return sendMsg;
	}
}
