/*
 * Holds a service number and a content string for a protocol reply, both plain fields read and
 * written through unchecked getters and setters.
 */
package com.xr.xyls.net.response;

public class ProtocolResponseBean {
    /**
     * serviceno :
     * content :
     */
    private String serviceno;
    private String content;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
