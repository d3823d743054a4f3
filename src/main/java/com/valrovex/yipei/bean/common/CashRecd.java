/*
 * Groups withdrawal records under a month string; the nested Item holds one record as public
 * fields with getters.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * Cash withdrawal records of one month.
 */
public class CashRecd {
    public String createMonth;
    public List<Item> recordList;

    public String getCreateMonth() {
        return createMonth;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    /** One withdrawal to a bank account. */
    public static class Item {
        public String accountName;
        public String accountNumber;
        public String createTime;
        public double amount;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /**
         * The only setter here, so accountNumber can be replaced after the record is built.
         */
        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
