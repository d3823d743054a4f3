/*
 * Public fields for one list entry, with a list of Goods and an isCheck flag. goods_info is null
 * until assigned, not an empty list.
 */
package com.valrovex.yipei.bean.live_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {

    public int id;
    public String name;
    public String video_url;
    public String describe;
    public List<Goods> goods_info;
    public boolean isCheck;
}
