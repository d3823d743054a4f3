/*
 * Serializable entry record holding a name, an icon_url, a target_type code and a jump_url.
 */
package com.valrovex.yipei.bean.home_bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {

    public String name;
    public String icon_url;
    public int target_type;
    public String jump_url;
}
