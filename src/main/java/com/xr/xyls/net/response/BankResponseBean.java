/*
 * Holds a bank entry as three strings: code, account and name. None of them is converted or
 * checked.
 */
package com.xr.xyls.net.response;

/**
 * 签约银行
 */
public class BankResponseBean {
    private String bankcode;
    private String bankaccount;
    private String bankname;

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

    /**
     * BankAdapter shows this value as each row's text.
     */
    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
