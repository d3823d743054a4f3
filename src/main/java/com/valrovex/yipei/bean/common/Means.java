package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * A points balance with one page of its usage log.
 */
public class Means {
    /**
     * The balance is a double, while the log rows carry their values as text.
     */
    public double points;
    public List<LogItem> useLogs;

    public double getPoints() {
        return points;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    /** One log row, the same as the other asset logs' (NewMeans). */
    public static class LogItem extends NewMeans {
    }
}
