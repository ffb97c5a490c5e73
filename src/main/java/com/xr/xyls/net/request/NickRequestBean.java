/*
 * Builds the signed JSON body that sends a nickname under ServiceNo.IMPROVE_PERSON_INFOR_NO.
 * getSendMsg writes serviceno and nickname, then the mac that getMac computes from those two
 * values and Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class NickRequestBean {

    private String serviceno = ServiceNo.IMPROVE_PERSON_INFOR_NO;
    private String nickname;
    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMac() {
        // The digest input is serviceno, nickname and the key, in that order. A nickname left null
        // adds the text null, so set it before building the message.
        String str = serviceno + "" + nickname + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("nickname",nickname);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Failure prints the trace and yields null.
            e.printStackTrace();
        }
        return null;
    }
}
