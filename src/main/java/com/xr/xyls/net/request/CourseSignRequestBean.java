/*
 * Builds a JSON sign-in request for a classroom course, carrying sign type and model, a Bluetooth
 * id, coordinates, location, reason and a distance flag, plus a MAC over them. Every optional
 * field starts as an empty string, so unset ones are sent empty and add nothing to the MAC input.
 * getSendMsg serializes the current values and computes the MAC at that time.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseSignRequestBean {
	//请求协议类

	//服务号
	private String serviceno = ServiceNo.CLASS_ATTEND_NO;
	public String getServiceno() {
		return serviceno;
	}
	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}

	private String classroomcourseid = "";
	public String getClassroomcourseid() {
		return classroomcourseid;
	}

	public void setClassroomcourseid(String classroomcourseid) {
		this.classroomcourseid = classroomcourseid;
	}

	private String signtype = "";
	public String getSigntype() {
		return signtype;
	}

	public void setSigntype(String signtype) {
		this.signtype = signtype;
	}

	private String signmodel = "";
	public String getSignmodel() {
		return signmodel;
	}

	public void setSignmodel(String signmodel) {
		this.signmodel = signmodel;
	}

	private String bluetoothid = "";
	public String getBluetoothid() {
		return bluetoothid;
	}

	public void setBluetoothid(String bluetoothid) {
		this.bluetoothid = bluetoothid;
	}

	/**
	 * Coordinates are held as strings and hashed exactly as formatted, so 120.1 and 120.10 give
	 * different MACs.
	 */
	private String longitude = "";
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	private String location = "";
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	private String reason = "";
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	private String latitude = "";
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	private String isdistance = "";
	public String getIsdistance() {
		return isdistance;
	}

	public void setIsdistance(String isdistance) {
		this.isdistance = isdistance;
	}

	//MAC码
	private String mac;
	public String getMac() {
		// MAC order is serviceno, classroomcourseid, signtype, signmodel, bluetoothid, longitude,
		// latitude, location, reason, isdistance, then the key; latitude precedes location here
		// and in the puts, unlike the field order, and passing null to a setter puts the text null
		// into the hash.
		return MD5.getMD5(this.serviceno+this.classroomcourseid+this.signtype
				+this.signmodel+this.bluetoothid+
				this.longitude+this.latitude+this.location+this.reason
				+this.isdistance+ Gloabs.GLOAB_MD5_KEY);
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

			json.put("classroomcourseid", this.classroomcourseid);
			json.put("signtype", this.signtype);
			json.put("signmodel", this.signmodel);
			json.put("bluetoothid", this.bluetoothid);
			json.put("longitude", this.longitude);
			json.put("latitude", this.latitude);
			json.put("location", this.location);
			json.put("reason", this.reason);
			json.put("isdistance", this.isdistance);
			json.put("mac", this.getMac());

			sendMsg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only if a put threw JSONException; the trace is printed.
		return sendMsg;
	}
}
