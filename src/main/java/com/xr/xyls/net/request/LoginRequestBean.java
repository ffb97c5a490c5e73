/*
 * Builds the signed JSON login body from phone, loginpwd and mobilemac. Callers set those three
 * fields and then call getSendMsg. It writes them alongside serviceno and a mac that getMac
 * computes from the same four values plus Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestBean {

    private String serviceno = ServiceNo.LOGIN_NO;
    private String phone;
    private String loginpwd;
    private String mobilemac;
    private String mac;

    public LoginRequestBean() {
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

    public String getMobilemac() {
        return mobilemac;
    }

    public void setMobilemac(String mobilemac) {
        this.mobilemac = mobilemac;
    }

    public String getMac() {
        // The digest input is serviceno, phone, loginpwd and mobilemac joined with no separator in
        // that order, then the key. With phone "138" and loginpwd "pw", the middle reads "138pw"
        // followed by mobilemac. Any null field is appended as the text null.
        String md5Str = serviceno + phone + loginpwd + mobilemac + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5Str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    public String getSendMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("phone",phone);
            jsonObject.put("loginpwd",loginpwd);
            jsonObject.put("mobilemac",mobilemac);
            // The mac is computed from the fields at this moment, so setters called later do not
            // affect this message.
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Failures are only printed; the caller gets null.
            e.printStackTrace();
        }
        return null;
    }
}
