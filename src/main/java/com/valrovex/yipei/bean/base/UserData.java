package com.valrovex.yipei.bean.base;

/**
 * The signed-in user as AccountManager keeps it; the strings are empty, never null, before the
 * data has loaded.
 */
public class UserData {
    public String userName = "";
    public String business_name = "";
    public String user_sn = "";
    /** Whether the user has joined as a franchise member. */
    public boolean join;
    /**
     * 0 until the data has loaded.
     */
    public int type;

    public int getType() {
        return type;
    }
}
