package com.valrovex.yipei.bean.pay_bean;

/**
 * One payment option: type is what the server sends, name is what is shown to the user.
 */
public class PayStateBean {
    /**
     * weixinpay
     * zmpay
     * cmbWxPay
     * cmbAliPay
     * cmbUpBankPay    云闪付
     */
    public String type;//接口返回的类型
    public String name;//展示用名字
    public String alias_name;

    /**
     * Leaves alias_name null, so callers must handle a missing alias.
     */
    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
