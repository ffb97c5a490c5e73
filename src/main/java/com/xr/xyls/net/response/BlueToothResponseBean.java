/*
 * Holds one sign-in device entry made of four string ids. iBeaconClass.iBeacon keeps major and
 * minor as ints, so those must be converted before an exact comparison with jid and cid.
 */
package com.xr.xyls.net.response;

/**
 * 签到蓝牙设备（areaid=UUID，jid=major，cid=minor）
 */
public class BlueToothResponseBean {
    private String id;
    private String areaid;
    private String jid;
    private String cid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * iBeaconClass produces lowercase, dashed UUID text, so this value must be in the same form
     * for plain string equality to match.
     */
    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
