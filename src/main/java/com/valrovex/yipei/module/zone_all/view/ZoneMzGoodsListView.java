/*
 * Paged goods list driven by a GoodsWords filter, filled from the gift list request and drawn with
 * the shared ZoneGoodsAdapter. The overrides configure the base list group with nested scrolling
 * and load-more enabled, no empty view, C2 for header and footer primary colors and transparent
 * loading and accent colors. Setting a filter through setGoodsWords stores it and calls retryLoad;
 * loadData then sends the stored filter with each page number it receives and passes the returned
 * page, page number and total to setData2. Until a filter is set, every load ends immediately
 * without a request.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.zone_all.adapter.ZoneGoodsAdapter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

public class ZoneMzGoodsListView extends BaseLitsViewGroup {

    /**
     * Read by loadData on each page; null means no request is made.
     */
    private GoodsWords goodsWords;
    public ZoneMzGoodsListView(@NonNull Context context) {
        super(context);
    }

    public ZoneMzGoodsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneMzGoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected int getLoadingColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderPrimaryColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterPrimaryColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isEmptyViewEnabled() {
        return false;
    }


    /**
     * Always calls retryLoad, whether or not the filter actually changed.
     */
    public void setGoodsWords(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        retryLoad();
    }

    @Override
    protected void loadData(int page) {
        // Ends the load with no server call when there is no filter, so callers see a finished
        // load with no new items.
        if(goodsWords==null){
            finishLoading();
            return;
        }
        ApiRequests.giftList(page,goodsWords)
                .submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                        finishLoading();
                        // The content must match "000000" exactly to count as success; then list,
                        // pageNumber and totalPage become setData2's items, current page and page
                        // count.
                        if(responseData.getCode().equals("000000")){
                            setData2(responseData.getContent().list,responseData.getContent().pageNumber,responseData.getContent().totalPage);
                        }else{
                            // On any other code the list receives no items and page 0 of 0, and
                            // the server message is shown via ToastUtil.logInfo.
                            setData2(new ArrayList<>(),0,0);
                            ToastUtil.logInfo(getContext(), responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        finishLoading();

                    }
                });
    }

}
