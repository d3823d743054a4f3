/*
 * Serializable holder for a payment link string in code_url.
 */
package com.valrovex.yipei.bean.pay_bean;

import java.io.Serializable;

public class CMBAliPayBean implements Serializable {

    /**
     * 支付链接
     */
    public String code_url;

}
