package com.valrovex.yipei.bean.common;

/**
 * Delivery address and shipping terms for the order being confirmed. invoice is a fixed invoice
 * type (0, 1, 2) or -1 when the user picks one.
 */
public class PlaceAddress {
    public String consignee;
    public String mobile;
    public String district;
    public String address;
    public String expressDeliveryName;
    /**
     * Shipping terms as ready text to show, not as numbers.
     */
    public String freightDescription;
    /**
     * -1 lets the user choose; 0, 1 and 2 fix the invoice type and leave no choice.
     */
    public int invoice;
    /**
     * An int flag from the reply, not a boolean.
     */
    public int isNewCustomer;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }
}
