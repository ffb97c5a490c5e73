/*
 * Builds the JSON metadata for an image-upload call. It holds only serviceno and type, and
 * getSendMsg adds their digest with the shared key. No image data is part of this JSON.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片请求
 *
 */

public class UploadImageRequestBean {

	private String serviceno = ServiceNo.UPLOAD_HEAD_IMG_NO;
	
	private String type;
	
	private String mac;

	public UploadImageRequestBean() {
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

	public String getMac() {
		
		// An unset type enters the digest input as "null", so set type before getSendMsg.
		return MD5.getMD5(serviceno+type+Gloabs.GLOAB_MD5_KEY);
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
			json.put("mac", getMac());

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if org.json threw, after the trace is printed.
		return result;
	}
	
}
