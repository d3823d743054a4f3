/*
 * Opens NewBuyGoodsDialog for a goods row of a list and converts a Goods into the PopAddBean the
 * popup reads. toPopAddBean copies the fields across one by one; only the retail price and the two
 * lists get special handling.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.content.Context;

import com.valrovex.yipei.bean.common.PopAddBean;
import com.valrovex.yipei.bean.goods.Goods;

import java.util.ArrayList;

/**
 * The add-to-cart popup for a list goods item: NewBuyGoodsDialog filled from a PopAddBean.
 * context must be an Activity.
 */
public class GoodsAddPop extends NewBuyGoodsDialog {

    public GoodsAddPop(Context context, PopAddBean goods) {
        // The cast throws ClassCastException if a context that is not an Activity is passed.
        super((Activity) context, goods);
    }

    /** The popup's view of a list goods item. */
    public static PopAddBean toPopAddBean(Goods goods) {
        PopAddBean bean = new PopAddBean();
        bean.id = goods.getId();
        bean.goodsId = goods.getGoodsId();
        bean.name = goods.getName();
        bean.imgUrl = goods.getImg();
        bean.manufacturerName = goods.getManufacturerName();
        bean.specification = goods.getSpecification();
        bean.dosageForm = goods.getDosageForm();
        bean.expirationDate = goods.getExpirationDate();
        bean.unit = goods.getUnit();
        bean.zsm = goods.getZsm();
        bean.sellingPrice = goods.getSellingPrice();
        // A missing retail price is stored as 0 rather than null.
        bean.retailPrice = goods.getRetailPrice() == null ? 0 : goods.getRetailPrice();
        bean.oriPrice = goods.getOriPrice();
        bean.couponPrice = goods.getCouponPrice();
        bean.couponMsg = goods.getCouponMsg();
        bean.promotionPrice = goods.getPromotionPrice();
        bean.promotionPreTime = goods.getPromotionPreTime();
        bean.tieredPricingList = goods.getTieredPricingList();
        bean.priceEnable = goods.isPriceEnable();
        bean.packages = goods.getPackages();
        bean.piece = goods.getPiece();
        bean.minimum = goods.getMinimum();
        bean.maximum = goods.getMaximum();
        bean.quantity = goods.getQuantity();
        bean.restriction = goods.isRestriction();
        bean.cartBasketType = goods.getCartBasketType();
        bean.fullCombinationId = goods.getFullCombinationId();
        if (goods.getLabel() != null) {
            // label and erp_tips are copied into new lists, so changing the bean's lists leaves
            // the goods untouched; when the goods' list is null the field is left unset here.
            bean.label = new ArrayList<>(goods.getLabel());
        }
        if (goods.getErp_tips() != null) {
            bean.erp_tips = new ArrayList<>(goods.getErp_tips());
        }
        return bean;
    }
}
