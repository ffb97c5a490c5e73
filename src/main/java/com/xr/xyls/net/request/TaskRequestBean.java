/*
 * Builds the JSON body that asks for the tasks of one user at one school; getSendMsg writes
 * serviceno, schoolid, userid and their digest with the shared key.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取任务请求
 *
 */

public class TaskRequestBean {

	private String serviceno = ServiceNo.QUERY_TASK_NO;
	
	private String schoolid;
	
	private String userid;
	
	private String mac;

	public TaskRequestBean() {
		super();
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMac() {
		
		// The order is serviceno, schoolid, userid, then key, matching the JSON; either id left
		// unset enters as "null".
		return MD5.getMD5(serviceno+schoolid+userid+Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	
	public String getSendMsg() {

		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("serviceno", serviceno);
			json.put("schoolid", schoolid);
			json.put("userid", userid);
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw and the trace was printed.
		return result;
	}
	
}
