/*
 * Paged goods list for one category, loaded in two requests per page. setData turns a HomeNav id
 * into a category filter and calls retryLoad. loadData then searches by that filter to get the
 * goods ids and the paging numbers, and loadGoodsList fetches the full Goods for those ids and
 * hands them to setData2. The loading state ends in loadData's error path or in loadGoodsList's
 * onFinish, so one of the two always ends a page request.
 */
package com.valrovex.yipei.main.xhome.more;

import httpcallback.HttpCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ListGoodsKey;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeNav;
import com.valrovex.yipei.bean.home_bean.PostGoods;
import com.valrovex.yipei.bean.http_bean.HttpRoot;
import com.valrovex.yipei.bean.http_bean.PostClass;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

import httpclient.HttpClient;

public class XMoreListView extends BaseLitsViewGroup {

    /**
     * Filter sent to the search request; it stays null until setData receives a HomeNav with an
     * id.
     */
    private GoodsWords goodsWords;

    public XMoreListView(@NonNull Context context) {
        super(context);
    }

    public XMoreListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMoreListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadData(int pageNumber) {
        // On failure the list is marked empty and loading ends at once. On success, onFinish does
        // nothing, because loading ends in the second request's onFinish.
        HttpClient.sendJson(
                PostClass.post_onCondition(pageNumber, goodsWords),
                "https://www.mall.example/api/search/onCondition",
                new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
                    @Override
                    public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                        setIsEmpty(true);
                        XMoreListView.this.finishLoading();
                        ToastUtil.logInfo(XMoreListView.this.getContext(), response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                        ListGoodsKey responseBody = response.body().content;
                        // The page number and total come from the server response, not from the
                        // pageNumber argument, and are passed on to setData2 unchanged.
                        loadGoodsList(responseBody.getList(), responseBody.pageNumber, responseBody.totalPage);
                    }
                }
        );
    }

    /**
     * 根据商品id加载商品列表
     */
    public void loadGoodsList(List<ListGoodsKey.Item> items, int pageNumber, int totalPage) {
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item item : items) {
            goodsIds.add(String.valueOf(item.getGoodsId()));
        }

        final PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsIds;

        String postContent = JsonUtils.toJson(postGoods);
        HttpClient.sendJson(
                postContent,
                "https://www.mall.example/api/goods/goodsList",
                new HttpCallback<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
                    @Override
                    public void onError(Response<HttpRoot<List<Goods>>> response) {
                        setIsEmpty(true);
                        ToastUtil.logInfo(XMoreListView.this.getContext(), response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either success or error, so it ends the loading state started
                        // in loadData in every case.
                        XMoreListView.this.finishLoading();
                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                        // An empty result marks the list empty and skips setData2, so no rows are
                        // added for that page.
                        if (ListUtils.isEmpty(response.body().content)) {
                            setIsEmpty(true);
                        } else {
                            setIsEmpty(false);
                            List<Goods> goodsList = response.body().content;

                            setData2(goodsList, pageNumber, totalPage);
                        }
                    }
                }
        );
    }


    /**
     * A null item or an empty id marks the list empty and sends no request. Otherwise the id must
     * be numeric: "12" becomes category 12, while a value such as "a1" throws
     * NumberFormatException out of this method.
     */
    public void setData(HomeNav item) {
        if (item == null || TextUtils.isEmpty(item.id)) {
            setIsEmpty(true);
        } else {
            goodsWords = new GoodsWords();
            goodsWords.pharmaCategoryId = Integer.parseInt(item.id);
            retryLoad();
        }

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with an empty list; rows only arrive through setData2.
        return new MoreListAdapter(new ArrayList<>());
    }

    /**
     * Lets the list request further pages as it scrolls.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    /**
     * The base class's empty view is turned off here, even though setIsEmpty is still called on
     * empty or failed loads.
     */
    @Override
    protected boolean isEmptyViewEnabled() {
        return false;
    }
}
