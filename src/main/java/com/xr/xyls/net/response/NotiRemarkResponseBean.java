package com.xr.xyls.net.response;

public class NotiRemarkResponseBean {
    private String serviceno = "10011024";
    private String contentdetail;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getContentdetail() {
        return contentdetail;
    }

    public void setContentdetail(String contentdetail) {
        this.contentdetail = contentdetail;
    }
}
