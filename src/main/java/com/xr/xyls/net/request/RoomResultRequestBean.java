/*
 * Builds the signed JSON body for ServiceNo.DORMITORY_ATTEND_RESULT_NO for one month. getSendMsg
 * writes serviceno and month and appends the mac that getMac derives from those two and
 * Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomResultRequestBean {

    private String serviceno = ServiceNo.DORMITORY_ATTEND_RESULT_NO;
    private String month;
    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMac() {
        // Month is used exactly as the caller formats it, appended directly after serviceno and
        // before the key. Different text formats of the same month therefore produce different
        // macs.
        String md5Str = serviceno + month +Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5Str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("month",month);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException prints the trace and leads to a null return.
            e.printStackTrace();
        }
        return null;
    }
}
