/*
 * Holds asset figures as public String fields beside an int id, so amounts are kept as text rather
 * than numbers.
 */
package com.valrovex.yipei.bean.common;

public class AssetsBean {
    public int id;
    public String balance;
    public String coupon;
    public String red_packet;
    public String point;
    public String update_time;
    public String create_time;
    public String hongbao;
}
