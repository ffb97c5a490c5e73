/*
 * Builds the signed JSON body for a ServiceNo.QUERY_SCHOOL_FUNC_NO request scoped to one school,
 * given by schoolid. getSendMsg emits serviceno, schoolid and the mac from getMac. getMac hashes
 * the same two values with Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuRequestBean {

    private String serviceno = ServiceNo.QUERY_SCHOOL_FUNC_NO;
    private String schoolid;
    private String mac;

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

    public String getMac() {
        // The local named mac holds the unhashed input, serviceno + schoolid + key, and shadows
        // the field of the same name. The field is neither read nor changed here.
        String mac = serviceno + schoolid + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(mac);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("schoolid",schoolid);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Errors are printed and the caller receives null.
            e.printStackTrace();
        }
        return null;
    }

}
