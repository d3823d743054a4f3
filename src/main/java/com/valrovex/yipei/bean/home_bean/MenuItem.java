package com.valrovex.yipei.bean.home_bean;

/**
 * An entry of the user page menu: id picks the action, icon is a drawable id.
 */
public class MenuItem {
    /**
     * id picks the action, so two entries with the same id do the same thing.
     */
    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
