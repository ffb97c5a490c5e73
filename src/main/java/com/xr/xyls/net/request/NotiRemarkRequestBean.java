/*
 * Builds the signed JSON body for ServiceNo.QUERY_NOTICE_REMARK_NO about a single item named by
 * id. getSendMsg writes serviceno and id plus the mac that getMac derives from them and
 * Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class NotiRemarkRequestBean {

    private String serviceno = ServiceNo.QUERY_NOTICE_REMARK_NO;
    private String id;
    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        // The input is serviceno, then id, then the key, with no separator. An id of "42" appends
        // exactly "42" before the key.
        String str = serviceno + id + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("id",id);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
