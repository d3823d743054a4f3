/*
 * Fills the coupon tab of MeansLogFragment from one paged coupon request and makes no separate
 * amount call. loadAmount is empty, and the answer for the first page both feeds the list through
 * onPage and sets the header number. Rows are bound here instead of through the NewMeans log
 * binding, so every item that reaches bindRow must be a CouponItem.
 */
package com.valrovex.yipei.module.means.fragment;

import android.view.View;
import android.view.ViewGroup;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.tools.PriceFormatter;

/**
 * The coupon tab: the user's usable coupons (status 0), one per row with its value, use threshold
 * and validity dates.
 */
public class CouponFragment extends MeansLogFragment {

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    protected int iconRes() {
        return R.drawable.icon_means_top_img_9;
    }

    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = super.createHeaderView(container);
        // The header number here is a coupon count, not money, so the shared header's unit label
        // is hidden.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        return view;
    }

    /**
     * Nothing to request here, because the header count comes from the first page in loadData.
     */
    @Override
    protected void loadAmount() {
    }

    @Override
    protected void loadData(int page) {
        // The first argument, 0, picks the coupon status this tab shows, and page is passed
        // through unchanged.
        ApiRequests.getCouponList(0, page).submit(new ResponseCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                onPage(page, data);
                // Only page 0 sets the header, to the size of that page's list: 7 coupons on page
                // 0 shows "7". Later pages leave the header alone, and a null content or list
                // keeps the earlier text.
                if (page == 0 && data.getContent() != null && data.getContent().getData() != null) {
                    amountText.setText(String.valueOf(data.getContent().getData().size()));
                }
            }

            @Override
            public void onError(ERR err) {
                // A failed request ends this page with no rows, as LogCallback does.
                onDataLoaded(page, null);
            }
        });
    }

    @Override
    protected void bindRow(Row row, Object item) {
        CouponItem coupon = (CouponItem) item;
        row.titleText.setText(coupon.getName());
        // infoText carries the use threshold and priceText the face value, both formatted by
        // PriceFormatter.
        row.infoText.setText(PriceFormatter.format(coupon.getUseCondition()));
        row.priceText.setText(PriceFormatter.format(coupon.getDenomination()));
        row.timeText.setText(coupon.getUseStartDate() + " ~ " + coupon.getUseEndDate());
    }
}
