/*
 * Builds the JSON body for a classroom sign-in: it carries the same fields as the dormitory
 * sign-in plus type. getSendMsg writes them all together with a digest that getMac computes from
 * the current values and the shared key. Set every field before getSendMsg, since the digest is
 * not cached.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教室签到
 * 
 */

public class SchoolSignRequestBean {

	private String serviceno = ServiceNo.SCHOOL_ATTEND_NO;
	/**
	 * Empty-string defaults keep unset fields out of the digest input; setting one to null would
	 * add the text "null" there.
	 */
	private String type = "";
	private String signmodel = "";
	private String bluetoothid = "";
	private String longitude = "";
	private String latitude = "";
	private String location = "";
	private String reason = "";
	private String isdistance = "";
	private String mac;

	public SchoolSignRequestBean() {
		super();
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSignmodel() {
		return signmodel;
	}

	public void setSignmodel(String signmodel) {
		this.signmodel = signmodel;
	}

	public String getBluetoothid() {
		return bluetoothid;
	}

	public void setBluetoothid(String bluetoothid) {
		this.bluetoothid = bluetoothid;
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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getIsdistance() {
		return isdistance;
	}

	public void setIsdistance(String isdistance) {
		this.isdistance = isdistance;
	}

	public String getMac() {
		// Terms are joined with no separator in a fixed order, with type second right after
		// serviceno, ending with the shared key. Inserting or reordering a field changes every
		// digest.
		return MD5.getMD5(serviceno + type + signmodel + bluetoothid + longitude
				+ latitude + location + reason + isdistance + Gloabs.GLOAB_MD5_KEY);
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSendMsg() {

		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("serviceno", serviceno);
			json.put("type", type);
			json.put("signmodel", signmodel);
			json.put("bluetoothid", bluetoothid);
			json.put("longitude", longitude);
			json.put("latitude", latitude);
			json.put("location", location);
			json.put("reason", reason);
			json.put("isdistance", isdistance);
			// The digest is taken from the field values at this moment, matching the values just
			// written above.
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw, after the trace is printed.
		return result;
	}
}
