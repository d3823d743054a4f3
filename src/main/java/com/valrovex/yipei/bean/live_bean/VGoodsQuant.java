/*
 * Public fields pairing a goods id and a room id with a cart flag and a double quantity.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {

    public int goodsId; //商品id
    public int liveRoomId; //直播间id
    public int buy; //是否在购物车
    public double quantity; //数量
}
