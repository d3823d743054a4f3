/*
 * Holds one red packet's id, enabled flag, status code, current and original money as text, owner
 * user id, and time strings.
 */
package com.valrovex.yipei.bean.common;

public class RedPacketBean {
    public int id;
    public int isEnabled;
    public int status; //        0.未领取 1.已领取  2.已使用  3.已过期
    public String money;
    public String oriMoney;
    public int userId;
    public String startTime;
    public String endTime;
    public String createdTime;
    public String updatedTime;
}
