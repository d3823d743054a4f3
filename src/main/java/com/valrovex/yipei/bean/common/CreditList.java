/*
 * Holds one repayment's date and amount, both as public Strings.
 */
package com.valrovex.yipei.bean.common;

public class CreditList {
    public String repaymentDate;
    public String repaymentAmount;
}
