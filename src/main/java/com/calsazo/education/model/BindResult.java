/*
 * Holds the result of binding an account: URL, mobile, login name, token, bind and login flags, a
 * user flag and a jid.
 */
package com.calsazo.education.model;

public class BindResult {

    public String url;
    public String mobile;
    public String loginname;
    public String token;
    public boolean ismobilebind;
    public boolean is_login;
    public boolean userId;
    public String jid;

    @Override
    public String toString() {
        return "BindResult [url=" + url + ", mobile=" + mobile + ", loginname=" + loginname + ", token=" + token
                + ", ismobilebind=" + ismobilebind + ", is_login=" + is_login + ", userId=" + userId + ", jid=" + jid + "]";
    }

}
