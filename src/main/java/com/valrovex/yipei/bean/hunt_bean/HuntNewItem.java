/*
 * Extends HuntNewRootBean with the strings name, huntKey and highLight and an int type, kept apart
 * from the inherited itemType.
 */
package com.valrovex.yipei.bean.hunt_bean;

public class HuntNewItem extends HuntNewRootBean {


    public String name;
    public String huntKey;
    public String highLight;
    public int type;

}
