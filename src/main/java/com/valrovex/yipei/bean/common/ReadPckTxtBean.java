/*
 * One id and text value pair, used by ReadRoot as a rule line.
 */
package com.valrovex.yipei.bean.common;

public class ReadPckTxtBean {
    public int id;
    public String value;
}
