/*
 * Describes one packet entry with an amount text, a name, points, a sort order, a status, and
 * create, delete, start and end times as strings.
 */
package com.valrovex.yipei.bean.common;

public class ReadPckBean {
    public String amount;//额度 = money
    public String create_time;
    public String del_time;
    public String end_time;
    public int id;
    public String name;
    public int points;
    public int sort;
    public String start_time;
    public String status;
}
