/*
 * Fills the MeansLogFragment header with the coin amount from vogueCoin and the list with pages
 * from vogueCoinItem, with rows drawn by the base NewMeans binding.
 */
package com.valrovex.yipei.module.means.fragment;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.PriceFormatter;

/**
 * The explosive-gold tab: the current coin amount and its records.
 */
public class ExplosiveGoldFragment extends MeansLogFragment {

    public static ExplosiveGoldFragment newInstance() {
        return new ExplosiveGoldFragment();
    }

    @Override
    protected int iconRes() {
        return R.drawable.icon_means_top_img_7;
    }

    @Override
    protected void loadAmount() {
        ApiRequests.vogueCoin().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The amount arrives as a string and goes to PriceFormatter unchanged. A failing
                // code or a failed request leaves the header untouched.
                if ("000000".equals(data.getCode())) amountText.setText(PriceFormatter.format(data.getContent()));
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void loadData(int page) {
        ApiRequests.vogueCoinItem(page).submit(new LogCallback(page));
    }
}
