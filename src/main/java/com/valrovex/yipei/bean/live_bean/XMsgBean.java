/*
 * Public fields for one message; name_hide_flag is only stored, since nothing here chooses between
 * business_name and business_name_hide.
 */
package com.valrovex.yipei.bean.live_bean;

public class XMsgBean {
    public String id;
    public String name;
    public String business_name;
    public String business_name_hide;
    public String content;
    public String user_sn;
    public int type;
    public int owner;
    public String goods_name; //商品名称
    public int name_hide_flag; //   0 不隐藏
    //   1 隐藏
}
