/*
 * Builds the signed JSON body for ServiceNo.RECHARGE_CARD_NO from bank code, bank account, trade
 * password and fee, all held as strings. Callers set these four fields and call getSendMsg, which
 * writes each one with serviceno. It also adds a mac that getMac derives from all five values and
 * Gloabs.GLOAB_MD5_KEY.
 */
package com.xr.xyls.net.request;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.ServiceNo;
import com.xr.xyls.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRequestBean {

    private String serviceno = ServiceNo.RECHARGE_CARD_NO;
    private String bankcode;
    private String bankaccount;
    private String tradepwd;
    /**
     * The fee is kept as a string, so the amount enters the message and the digest exactly as the
     * caller formats it. "10" and "10.00" therefore give different macs.
     */
    private String fee;
    private String mac;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getTradepwd() {
        return tradepwd;
    }

    public void setTradepwd(String tradepwd) {
        this.tradepwd = tradepwd;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMac() {
        // The order is serviceno, bankcode, bankaccount, tradepwd, fee, then the key, with no
        // separators. Tradepwd and fee sit side by side, so tradepwd "pw" with fee "50" reads
        // "pw50".
        String md5Str = serviceno + bankcode + bankaccount + tradepwd+ fee + Gloabs.GLOAB_MD5_KEY;
        return MD5.getMD5(md5Str);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSendMsg(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceno",serviceno);
            jsonObject.put("bankcode",bankcode);
            jsonObject.put("bankaccount",bankaccount);
            jsonObject.put("tradepwd",tradepwd);
            jsonObject.put("fee",fee);
            jsonObject.put("mac",getMac());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Any JSONException is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
