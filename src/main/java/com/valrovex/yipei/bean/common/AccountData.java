package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * The current member account and the other accounts bound to its phone.
 */
public class AccountData {
    public String username;
    public String name;
    public String mobile;
    /**
     * Null until it is set; check it before iterating.
     */
    public List<AccountItem> list;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<AccountItem> getList() {
        return list;
    }
}
