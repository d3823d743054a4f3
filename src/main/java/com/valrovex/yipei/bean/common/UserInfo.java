/*
 * Carries the member's account settings in public fields with getters. Only contactNumber, email
 * and qq have setters, so those three can be edited in place. The name, merchant, VIP flag, bound
 * mobile, WeChat and invitation code are read-only through the accessors.
 */
package com.valrovex.yipei.bean.common;

/**
 * The signed-in member's account settings; vip 1 marks a VIP member.
 */
public class UserInfo {
    public String userName;
    public String merchantName;
    /**
     * Compare this with 1; any other value, 0 included, is a plain member.
     */
    public int vip;
    public String bindMobile;
    public String bindWechat;
    public String invitationCode;
    public String contactNumber;
    public String email;
    public String qq;

    public String getUserName() {
        return userName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getVip() {
        return vip;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
