/*
 * Carries the service number, smscode and timeout of an SMS reply as three plain Strings behind
 * getters and setters.
 */
package com.xr.xyls.net.response;

public class SmsResponseBean {
    /**
     * serviceno :
     * smscode :
     * timeout :
     */
    private String serviceno;
    private String smscode;
    /**
     * timeout is text, so a countdown built on it needs the caller to parse it and handle null
     * first.
     */
    private String timeout;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }
}
