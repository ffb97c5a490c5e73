/*
 * Mutable status and remark pair; status is an opaque String, so callers decide which values mean
 * success, and remark is free text.
 */
package com.xr.xyls.net.response;

/**
 * 充值结果
 */
public class RechargeResponseBean {
    private String status;
    private String remark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
