package com.valrovex.yipei.module.means.fragment;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.NewMeans;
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
                if ("000000".equals(data.getCode())) amountText.setText(PriceFormatter.format(data.getContent()));
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void loadData(int page) {
        ApiRequests.vogueCoinItem(page).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                onPage(page, data);
            }

            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
            }
        });
    }

    @Override
    protected void bindRow(Row row, Object item) {
        bindMeans(row, (NewMeans) item);
    }
}
