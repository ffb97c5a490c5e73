/*
 * Builds the signed JSON body for the ServiceNo.QUERY_TERMS request, which carries nothing beyond
 * the service number. getSendMsg writes serviceno and a mac that getMac derives from serviceno and
 * Gloabs.GLOAB_MD5_KEY alone.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRequestBean {

    private String serviceno = ServiceNo.QUERY_TERMS;

    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getMac() {
        // Only the service number is signed, so the mac changes only when setServiceno is used.
        String md5str = serviceno + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Any JSONException is printed and the method returns null instead of a body.
            e.printStackTrace();
        }
        return null;
    }
}
