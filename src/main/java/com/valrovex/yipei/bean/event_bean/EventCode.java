/*
 * Defines ten int constants, each with a distinct value, so code that switches on them can tell
 * every one apart.
 */
package com.valrovex.yipei.bean.event_bean;

/**
 * Activity-fragment之间通信
 * Activity-activity   intent
 * fragment-Activity   getActivity
 * fragment-fragment
 */
public class EventCode {

    public static final int CODE_CART = 1;
    public static final int CODE_MSG = 2;
    public static final int CODE_HOME_SECKILL = 3;
    public static final int CODE_WX_BIND = 4;

    /**
     * xlist-认证弹窗
     */
    public static final int POP_START_NO = 111;
    public static final int POP_START_YES = 222;

    /**
     * Values such as 332133 and 12122 sit far from the 1 to 4 range, and a new code must avoid
     * every value already listed.
     */
    public static final int GET_CARTNUM = 332133;
    public static final int MAIN_BT_HOME = 333333;

    //列表弹窗
    public static final int POP_BLIST=12122;
    //清除列表
    public static final int POP_BLIST_CLEAR=12123;
}
