/*
 * Builds a signed, paged JSON query under ServiceNo.QUERY_SCHOOL_NOTICE_NO, filtered by type.
 * Callers set type, pageNo and pageSize as strings, then call getSendMsg. It writes them with
 * serviceno and a mac that getMac computes over the same values and Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeRequestBean {

    private String serviceno = ServiceNo.QUERY_SCHOOL_NOTICE_NO;
    private String type;
    private String pageNo;
    private String pageSize;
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

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getMac() {
        // Values are concatenated as text in the order serviceno, type, pageNo, pageSize, key.
        // Type "1", pageNo "2" and pageSize "10" give serviceno + "1210" + key.
        String md5Str = serviceno + type + pageNo + pageSize + Gloabs.GLOAB_MD5_KEY;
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
            // The keys are written pageNo and pageSize with capitals, unlike the lower-case
            // pagesize key in OrderRequestBean.
            jsonObject.put("pageNo",pageNo);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Errors are printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
