/*
 * Pairs creditLine and availableCredit strings with type, id and a list of CreditList repayment
 * entries.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class CreditBean {
    public String creditLine;
    public String availableCredit;
    public int type;
    public int id;
    public List<CreditList>creditRepaymentList;
}
