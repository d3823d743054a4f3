package com.valrovex.yipei.bean.common;

/**
 * One red-packet log row; type &gt; 0 is a spending, remark reads "title:detail".
 */
public class NewMeans2 {
    public int type;
    public String remark;
    public String orderNumber;
    /**
     * This is the same row as NewMeans, but its value and time fields are named in snake_case, so
     * it is a separate class.
     */
    public String numerical_value;
    public String create_time;

    public int getType() {
        return type;
    }

    public String getNumerical_value() {
        return numerical_value;
    }
}
