/*
 * Serializable holder for WeChat-pay order fields; every field is a public string, null until
 * assigned.
 */
package com.valrovex.yipei.bean.pay_bean;

import java.io.Serializable;

public class CMBWxPayBean implements Serializable{
    public String orderId;//商户订单号
    public String txnTime;
    public String cmbOrderId;
    public String encryptedCmbOrderId;
    public String merId;
    public String encryptedTradeInfo;
    public String cmbMiniAppId;
    public String tradeType;
}
