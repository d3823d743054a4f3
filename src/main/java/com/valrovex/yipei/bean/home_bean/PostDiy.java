/*
 * Request parameters with preset defaults: ids and index start at 0, strings start empty and size
 * starts at 30.
 */
package com.valrovex.yipei.bean.home_bean;

import java.io.Serializable;

public class PostDiy implements Serializable {

    public int special_activity_id = 0;
    public String special_activity_start_time = "";
    public String keyWords = "";
    public int specialDistrictId = 0;
    public int index = 0;
    public int size = 30;
}
