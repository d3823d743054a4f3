/*
 * Serializable navigation record. name and NAME are separate fields because Java names are
 * case-sensitive, and id and level are Strings.
 */
package com.valrovex.yipei.bean.home_bean;

import java.io.Serializable;

public class HomeNav implements Serializable {

    public String id;
    public String name;
    public String level;
    public String NAME;
    public int CATEGORY_ID;
    public int SPECIAL_DISTRICT_ID;
    public int TYPE;
    public int PACKAGE_ID;
}
