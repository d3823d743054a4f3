/*
 * Serializable holder for a single int hd_id, which defaults to 0.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class PostPrize implements Serializable {

    public int hd_id;
}
