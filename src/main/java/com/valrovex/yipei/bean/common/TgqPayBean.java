/*
 * Carries an order amount as a double and two strings, id and number.
 */
package com.valrovex.yipei.bean.common;

public class TgqPayBean {

    /**
     * order_amount : 512.5
     * order_id : 22
     * order_number
     */

    public double order_amount;
    public String order_id;
    public String order_number;
}
