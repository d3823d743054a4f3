/*
 * Feeds the goods list of GoodsFragment from a paged server request instead of the goods search.
 * loadData submits request(page) and hands that page's goods, or null on any failure, to
 * onDataLoaded; subclasses change only request().
 */
package com.valrovex.yipei.module.activits.fragment;

import android.os.Bundle;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.JpfListResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.product.goods.GoodsFragment;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;
import request.RequestModel;

/**
 * Goods of the discount area (discountActivityList, all drug classes and discounts); rows are the
 * goods search rows.
 */
public class DiscountFragment extends GoodsFragment {

    public static DiscountFragment newInstance() {
        DiscountFragment fragment = new DiscountFragment();
        // An empty bundle is set so getArguments() returns a bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** The page's request (PromotionFragment asks its own); the answer is a list of goods. */
    protected RequestModel request(int page) {
        return ApiRequests.discountActivityList(page, 0, 0);
    }

    @Override
    protected void loadData(final int page) {
        request(page).submit(new ResponseCallback<ResponseData<JpfListResult<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // Failures still reach onDataLoaded with null, so the base list gets an answer for
                // every page it asked for.
                onDataLoaded(page, null);
            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<Goods>> response) {
                if ("000000".equals(response.getCode()) && response.getContent() != null) {
                    onDataLoaded(page, response.getContent().getList());
                } else {
                    // Same null path as a network error, plus the server's message.
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), response.getMessage());
                }
            }
        });
    }
}
