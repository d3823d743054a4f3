/*
 * A serializable pair of name and value text, held in the desc_r list of GoodsDetail.
 */
package com.valrovex.yipei.bean.goods;

import java.io.Serializable;

public class GoodsDetailDesc implements Serializable {
    public String name;
    public String value;
}
