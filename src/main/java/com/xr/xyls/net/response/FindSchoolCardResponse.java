/*
 * Mutable holder for one card notice entry with type, fee, time and content, all Strings stored
 * exactly as set.
 */
package com.xr.xyls.net.response;

/**
 * 校园卡速递（type 0余额不足 1充值 2补助 3消费，fee单位分）
 */
public class FindSchoolCardResponse {
    private String type;
    /**
     * fee stays unconverted text; AmountUtils.changeF2Y turns a value such as "1234" into "12.34".
     */
    private String fee;
    private String time;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
