/*
 * Builds the JSON body for the daily sign-in request. Callers fill the fields through the setters,
 * then call getSendMsg. getSendMsg writes those fields together with an MD5 digest that getMac
 * computes over the same values plus Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日签到
 */

public class SignDayRequestBean {

	/**
	 * Defaults to ServiceNo.SIGN_DAY. It is sent and is also the first part of the digest.
	 */
	private String serviceno = ServiceNo.SIGN_DAY;

	private String schoolid;

	private String userid;

	private String longitude;

	private String latitude;

	private String location;

	private String mac;

	public SignDayRequestBean() {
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

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMac() {
		// The values are concatenated in this fixed order with no separator. Any field left unset
		// contributes the text "null", and changing the order or any value changes the digest.
		return MD5.getMD5(serviceno+schoolid+userid+longitude+latitude+location+Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSendMsg() {
		JSONObject json = new JSONObject();
		String result = null;
		try {
			// Android's JSONObject.put removes a key whose value is null. An unset field is
			// therefore absent from the body while still counted as "null" in the digest.
			json.put("serviceno", serviceno);
			json.put("schoolid", schoolid);
			json.put("userid", userid);
			json.put("longitude", longitude);
			json.put("latitude", latitude);
			json.put("location", location);
			// The digest is recomputed here from the current fields, so every setter must run
			// before getSendMsg is called.
			json.put("mac", getMac());
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays null when building the JSON throws, so callers get null instead of a body.
		return result;
	}
}
