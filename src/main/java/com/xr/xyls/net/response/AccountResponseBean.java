/*
 * Carries four text values for an account reply, each behind a plain getter and setter with no
 * checks, so a field reads as null until its setter runs.
 */
package com.xr.xyls.net.response;

public class AccountResponseBean {

    /**
     * serviceno :
     * usableleft :
     * monthtotalconsume :
     * name :
     */
    private String serviceno;
    /**
     * Kept as a String, like every field here, so a caller doing arithmetic on it must parse it
     * and deal with null or non-numeric text itself.
     */
    private String usableleft;
    private String monthtotalconsume;
    private String name;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getUsableleft() {
        return usableleft;
    }

    public void setUsableleft(String usableleft) {
        this.usableleft = usableleft;
    }

    public String getMonthtotalconsume() {
        return monthtotalconsume;
    }

    public void setMonthtotalconsume(String monthtotalconsume) {
        this.monthtotalconsume = monthtotalconsume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
