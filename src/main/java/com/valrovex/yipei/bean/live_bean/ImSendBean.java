/*
 * Message payload holding content, a sender sn, a business name and an int room id.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class ImSendBean implements Serializable {

    public String business_name;
    public String content;
    public int room_id;
    public String user_sn;
}
