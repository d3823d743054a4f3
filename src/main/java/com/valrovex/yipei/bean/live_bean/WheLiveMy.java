/*
 * Public fields for one award record; type is an int whose values follow the inline note, and
 * send_status and number default to 0.
 */
package com.valrovex.yipei.bean.live_bean;

public class WheLiveMy {
    public int id;
    public String type_string;
    public String activity_name;
    public String get_time;
    public String create_time;
    public String name;
    public String name_full;//活动分享名
    public String title;
    public String img;
    public String sys_des;
    public int type;//礼品类型 0.优惠券,2.积分,1.礼品
    public int number;
    public int send_status;
}
