/*
 * Builds the signed JSON body for ServiceNo.FIND_QUESTION_NO, scoped to a school and a user.
 * Callers set schoolid and userid, then getSendMsg writes them with serviceno. It also adds a mac
 * that getMac derives from the same three values and Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRequestBean {

    private String serviceno = ServiceNo.FIND_QUESTION_NO;
    private String schoolid;
    private String userid;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMac() {
        // Joined as serviceno, schoolid, userid, key with no separator. Schoolid "5" and userid
        // "88" give serviceno + "588" + key.
        String md5str = serviceno + schoolid + userid + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("schoolid",schoolid);
            jsonObject.put("userid",userid);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // JSON errors are printed and null is returned instead of a body.
            e.printStackTrace();
        }
        return null;
    }
}
