package com.valrovex.yipei.bean.common;

/**
 * buy_money and money are strings in the sample as well, so compare them numerically only after
 * parsing.
 */
public class TgqBean {

    /**
     * buy_money : 50
     * buy_status : 0
     * hongbao_end_time
     * hongbao_start_time
     * id : 1
     * money : 10
     * name
     * remarks : 促销红包使用说明
     */

    public String buy_money;
    public int buy_status;
    public String hongbao_end_time;
    public String hongbao_start_time;
    public int id;
    public String money;
    public String name;
    public String remarks;

}
