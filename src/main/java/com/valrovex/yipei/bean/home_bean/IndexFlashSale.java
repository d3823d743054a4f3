/*
 * A flash-sale block with a name, unparsed time Strings and a list of SaleList entries.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class IndexFlashSale {

    public String name;
    public String startTime;
    public String startTimeDisplay;
    public String endTime;
    public String now;
    public List<SaleList> list;
}
