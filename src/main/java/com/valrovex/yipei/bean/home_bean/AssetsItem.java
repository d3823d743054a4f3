/*
 * One assets row built by MenuDatas.getAssetsItem, holding an id, a label and ready-to-show text.
 */
package com.valrovex.yipei.bean.home_bean;

public class AssetsItem {
    public int id;
    public String menuName;
    public String value;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
