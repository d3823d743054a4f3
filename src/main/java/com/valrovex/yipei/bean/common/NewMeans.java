package com.valrovex.yipei.bean.common;

/**
 * One balance/coin/points log row; type &gt; 0 is a spending, remark reads "title:detail".
 */
public class NewMeans {
    public int type;
    /**
     * Text in the "title:detail" form, split at the colon for display.
     */
    public String remark;
    public String orderNumber;
    /**
     * The amount is text; whether it is a spending comes from type, not from its sign.
     */
    public String numericalValue;
    public String createTime;

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getNumericalValue() {
        return numericalValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
