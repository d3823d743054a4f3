package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.goods.PlaceGoods;

import java.io.Serializable;
import java.util.List;

/**
 * Settlement of the chosen cart goods before an order is placed: the goods, the money breakdown,
 * and (set locally) the choice that is submitted.
 */
public class PlaceSureData implements Serializable {
    public List<PlaceGoods> list;
    public Amount moneyDetail;
    /**
     * Not part of the server reply: it is set locally before submitting, so it stays null until
     * setChoiceGoods is called.
     */
    public List<ChoiceGoods> choiceGoods;

    public List<PlaceGoods> getList() {
        return list;
    }

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    /** Amounts of the settlement, a notice to show (msg) and the payment methods allowed. */
    public static class Amount extends OrderAmount {
        public double singleReduceAmount;
        /**
         * The amount left to pay, given beside the inherited breakdown rather than computed from
         * it.
         */
        public double payAmount;
        public String msg;
        /**
         * The payment method codes allowed for this settlement; the setter lets the list be
         * replaced locally.
         */
        public List<Integer> paymentMethodList;

        public double getSingleReduceAmount() {
            return singleReduceAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getMsg() {
            return msg;
        }

        public List<Integer> getPaymentMethodList() {
            return paymentMethodList;
        }

        public void setPaymentMethodList(List<Integer> paymentMethodList) {
            this.paymentMethodList = paymentMethodList;
        }
    }
}
