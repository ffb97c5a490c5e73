/*
 * Builds the signed JSON registration body from phone, login password, mobile type, mobilemac and
 * SMS code. Callers set those five fields and then call getSendMsg, which writes them with
 * serviceno and a mac from getMac. getMac hashes the same six values with Gloabs.GLOAB_MD5_KEY.
 * Unlike the sibling request classes, it also keeps the result in the mac field.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequestBean {

    private String serviceno = ServiceNo.REGISTER_NO;
    private String phone;
    private String loginpwd;
    private String mobiletype;
    private String mobilemac;
    private String smscode;
    private String mac;

    public RegisterRequestBean() {
    }

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public String getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getMobilemac() {
        return mobilemac;
    }

    public void setMobilemac(String mobilemac) {
        this.mobilemac = mobilemac;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getMac() {
        // Terms are joined without separators in the order serviceno, phone, loginpwd, mobiletype,
        // mobilemac, smscode, key. Phone "137", loginpwd "pw" and mobiletype "a" give "137pwa"
        // before mobilemac and smscode.
        String md5Str = serviceno + phone + loginpwd + mobiletype + mobilemac + smscode + Gloabs.GLOAB_MD5_KEY;
        // Storing the digest overwrites whatever setMac placed in the field. After getSendMsg, the
        // field holds the mac that was written to the message.
        mac = MD5.getMD5(md5Str);
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("phone",phone);
            jsonObject.put("loginpwd",loginpwd);
            jsonObject.put("mobiletype",mobiletype);
            jsonObject.put("mobilemac",mobilemac);
            jsonObject.put("smscode",smscode);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
