/*
 * Lists discounted goods for the discount tab chosen in DiscouListView's topBean, using the
 * paging, empty-state and loading helpers of BaseLitsViewGroup. Each load takes two requests:
 * loadData searches for goods ids that match the tab's discount value, and loadGoods then fetches
 * those goods and hands them to setData2. The requestCode passed through both steps is the page
 * number. setTopBean changes the tab and calls retryLoad().
 */
package com.valrovex.yipei.module.discount_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.DisTopBean;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ListGoodsKey;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.discount_list.adapter.DiscouListAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class DiscouListView extends BaseLitsViewGroup {

    /**
     * The selected tab; it stays null until setTopBean gets a bean with a non-empty title, and
     * loadData does nothing while it is null.
     */
    private DisTopBean topBean;

    public DiscouListView(@NonNull Context context) {
        super(context);
    }

    public DiscouListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscouListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopBean(DisTopBean bean) {

        // A null bean or one with an empty title is ignored, so the previously selected tab and
        // its list stay as they are.
        if (bean != null && !TextUtils.isEmpty(bean.title)) {
            topBean = bean;
            retryLoad();
        }
    }

    /**
     * requestCode is the page that loadData is filling; searchIdList must not be null, and each
     * goods id in it is sent as a string.
     */
    public void loadGoods(final int requestCode, List<ListGoodsKey.Item> searchIdList) {
        final List<String> ids = new ArrayList<>();

        for(ListGoodsKey.Item item : searchIdList) {
            ids.add(String.valueOf(item.getGoodsId()));
        }
        ApiRequests.goodsList(ids, true, null).submit(new ResponseCallback<ResponseData<List<Goods>>>() {


            @Override
            public void onSuccess(ResponseData<List<Goods>> responseData) {
                if ("000000".equals(responseData.getCode())) {
                    // On success the empty flag and loading state are cleared before the goods are
                    // handed to setData2 with the page number.
                    setIsEmpty(false);
                    finishLoading();
                    DiscouListView.this.setData2(responseData.getContent(), requestCode, 99999);
                } else {
                    // On a failed code the page is reset to 0 and the view is marked empty.
                    setPage(0);
                    setIsEmpty(true);
                    finishLoading();
                    ToastUtil.logInfo(getContext(),
                            responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                setPage(0);
                setIsEmpty(true);
                finishLoading();
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DiscouListAdapter(new ArrayList());
    }

    @Override
    protected void loadData(final int requestCode) {
        // Without a selected tab there is nothing to search for, so no request is made.
        if (topBean == null || TextUtils.isEmpty(topBean.title)) return;

        GoodsWords goodWord = new GoodsWords();

        // The search asks for discountType "1" with the selected tab's value as the discount.
        goodWord.discountType = "1";
        goodWord.discount = topBean.value;
        ApiRequests.searchOnCondition(requestCode, goodWord).submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
            @Override
            public void onSuccess(ResponseData<ListGoodsKey> listGoodsKeyResponseData) {
                if ("000000".equals(listGoodsKeyResponseData.getCode())) {
                    // When the first page (requestCode 0 or 1) finds nothing, the adapter is
                    // emptied, so goods from a previously selected tab do not stay on screen.
                    if (requestCode <= 1 && ListUtils.isEmpty(listGoodsKeyResponseData.getContent().getList())) {
                        getAdapter().getData().clear();
                        getAdapter().notifyDataSetChanged();
                    }

                    if (ListUtils.isEmpty(listGoodsKeyResponseData.getContent().getList())) {
                        // An empty page steps the page counter back by one; for example, page 3
                        // returning no ids leaves the counter at 2.
                        setPage(requestCode - 1);
                        finishLoading();
                    } else {
                        // Ids were found, so the second request loads the full goods for this
                        // page.
                        loadGoods(requestCode, listGoodsKeyResponseData.getContent().getList());
                    }
                } else {
                    // A failed search code resets paging to 0, marks the view empty, and shows the
                    // server message.
                    setPage(0);
                    setIsEmpty(true);
                    finishLoading();
                    ToastUtil.logInfo(getContext(),
                            listGoodsKeyResponseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                setPage(0);
                setIsEmpty(true);
                finishLoading();
            }
        });
    }
}
