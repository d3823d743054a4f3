package com.valrovex.yipei.bean.common;

/**
 * A member account linked to the same phone.
 */
public class AccountItem {
    /**
     * The same fields as the matching ones in AccountData.
     */
    public String username;
    public String name;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }
}
