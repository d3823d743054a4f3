/*
 * Plain holder for a prize name and its amount, both strings.
 */
package com.valrovex.yipei.bean.tools_bean;

public class BoxPrizeBean {
    public String amount;//数量
    public String prizeName;//商品名/优惠券名/现金/暂无
}
