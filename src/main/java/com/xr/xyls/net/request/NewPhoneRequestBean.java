/*
 * Builds the signed JSON body for ServiceNo.MODIFY_PHONE from a new phone number, an SMS code and
 * the login password. Callers set newphone, smscode and loginpwd before calling getSendMsg. It
 * writes them with serviceno and the mac that getMac derives from all four values plus
 * Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPhoneRequestBean {

    private String serviceno = ServiceNo.MODIFY_PHONE;
    private String newphone;
    private String smscode;
    private String loginpwd;
    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getNewphone() {
        return newphone;
    }

    public void setNewphone(String newphone) {
        this.newphone = newphone;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public String getMac() {
        // Fields are joined without separators in the order serviceno, newphone, smscode,
        // loginpwd, then the key. For newphone "139", smscode "4821" and loginpwd "pw", the middle
        // part is "1394821pw". Reordering the terms changes the digest.
        String md5Str = serviceno + newphone + smscode + loginpwd + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5Str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("newphone",newphone);
            jsonObject.put("smscode",smscode);
            jsonObject.put("loginpwd",loginpwd);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
