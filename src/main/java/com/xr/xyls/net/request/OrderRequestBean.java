/*
 * Builds the signed JSON body for ServiceNo.STUDENT_ORDER from a type and a pagesize. getSendMsg
 * writes serviceno, type and pagesize and appends the mac that getMac derives from those three
 * strings and Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequestBean {

    private String serviceno = ServiceNo.STUDENT_ORDER;
    private String type;
    private String pagesize;
    private String mac;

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

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getMac() {
        // The digest input is serviceno + type + pagesize + key, with no separators. Type "0" with
        // pagesize "20" contributes "020", and an unset field adds the text null.
        String md5Str = serviceno + type + pagesize + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5Str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("type",type);
            jsonObject.put("pagesize",pagesize);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException is only printed; the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

}
