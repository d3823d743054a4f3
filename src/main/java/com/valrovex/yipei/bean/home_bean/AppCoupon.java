/*
 * Carries one coupon's data in public fields. The Integer fields are boxed, so a missing value
 * stays null, and unboxing a null into an int throws NullPointerException.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class AppCoupon {

    public Integer id;
    public String name;
    public Integer category;
    public String denomination;
    public String useStartDate;   //可使用起始时间
    public String useEndDate;   //可使用结束时间
    public String receiveStartDate;//领取起始时间
    public String receiveEndDate;//领取结束时间
    public Integer type;
    public Integer totalQuantity;
    public Integer limitedQuantity;
    public Integer  receiveStatus;
    public String description;
    public Integer receive;
    public List<?> restrictDistrict;
    public String useCondition;
    public Integer sellingPrice;
}
