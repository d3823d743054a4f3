package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * A points balance with one page of its usage log.
 */
public class Means {
    public double points;
    public List<LogItem> useLogs;

    public double getPoints() {
        return points;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    /** One log row; type &gt; 0 is a spending, remark reads "title:detail". */
    public static class LogItem {
        public int type;
        public String remark;
        public String orderNumber;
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
}
