/*
 * Shows a two-column grid of goods for one category label, loaded through two requests in a row.
 * loadGoodsKeys asks for the goods keys that match goodsWords, and a successful, non-empty reply
 * is passed to loadGoods, which fetches those goods by ID and appends them to goodsList for the
 * adapter to show. The helpers at the bottom toggle the loading and empty views, and showEmpty
 * also hides the loading view. setCategoryId builds goodsWords, so it should be called before
 * initData sends the first request.
 */
package com.valrovex.yipei.main.new_home.butflgmt;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ListGoodsKey;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.main.new_home.adapter.HomeButGoodAdapter;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class But_fragment extends BaseXFragment {

    /**
     * The adapter is given this same list; replies append to it and item clicks index into it by
     * adapter position.
     */
    private List<Goods> goodsList;
    private HomeButGoodAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Query filter built by setCategoryId; it stays null until that method runs.
     */
    private GoodsWords goodsWords;
    private String categoryId;
    private int page = 0, pageSize = 0;

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);

        // initView attaches this adapter to the RecyclerView, so it has to exist before initView
        // runs.
        goodsList = new ArrayList<>();
        adapter = new HomeButGoodAdapter(goodsList);
    }


    @Override
    protected void initData() {
        super.initData();
        // The loading view stays visible until a loadGoods callback or showEmpty hides it.
        showLoading3();
        loadGoodsKeys(categoryId, page);
    }

    /**
     * First of the two requests: every failure path ends in showEmpty, whether it is a network
     * error, a code other than "000000" or an empty key list. Only a non-empty list goes on to
     * loadGoods. finishLoadMore is called in both callbacks, so the load-more footer stops
     * whatever the outcome.
     */
    private void loadGoodsKeys(String categoryKey, int page) {

        ApiRequests
                .onCondition(1, goodsWords)
                .submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
                    @Override
                    public void onError(ERR err) {
                        refreshLayout.finishLoadMore();
                        showEmpty();
                        ToastUtil.logInfo(getContext(), "查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<ListGoodsKey> data) {
                        refreshLayout.finishLoadMore();
                        if (!data.getCode()
                                .equals("000000")) {
                            ToastUtil.logInfo(getContext(), data.getMessage());
                            showEmpty();
                        } else {
                            if (ListUtils.isEmpty(data.getContent()
                                    .getList())) {
                                showEmpty();
                                return;
                            }
                            loadGoods(1, data.getContent()
                                    .getList());
                        }

                    }

                });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Load more re-runs the key query with the same categoryId and page; initView switches
        // load more off, so this only has effect once it is switched back on.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoodsKeys(categoryId, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An id of 0 is treated as "no goods record", so a toast is shown instead of
                // opening the detail screen.
                if (goodsList.get(position)
                        .getId() == 0) {
                    ToastUtil.logInfo(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goodsList.get(position)
                        .getId());

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.but_refresh);
        // Pull-to-refresh and load more are both switched off here.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) findView(R.id.but_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(getContext(), 2));
        // A minimum height of one screen keeps the grid filling the viewport even when it holds
        // few items.
        recyclerView.setMinimumHeight(ScreenUtils.getScreenHeight(getActivity()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    /**
     * Turns each key item's goodsId into a string, so ids 12 and 40 become "12" and "40", and
     * requests those goods in one call. On code "000000" the goods are appended to goodsList and
     * the adapter is handed that same list. Any other code, or an error, shows the empty view, and
     * both callbacks hide the loading view first.
     */
    public void loadGoods(int page, List<ListGoodsKey.Item> items) {
        List<String> IDs = new ArrayList<>();
        for (ListGoodsKey.Item id : items) {
            IDs.add(String.valueOf(id.getGoodsId()));
        }

        ApiRequests
                .goodsList(IDs, false, goodsWords)
                .submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading2();
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<Goods>> data) {
                        hideLoading2();
                        if ("000000".equals(data.getCode())) {
                            hideEmpty();
                            goodsList.addAll(data.getContent());
                            adapter.setNewData(goodsList);
                        } else {
                            showEmpty();
                        }

                    }
                });

    }


    private void showEmpty() {
        findView(R.id.but_empty).setVisibility(View.VISIBLE);
        hideLoading2();
    }

    private void hideEmpty() {
        findView(R.id.but_empty).setVisibility(View.GONE);
    }

    private void showLoading3() {
        findView(R.id.but_loading).setVisibility(View.VISIBLE);
        hideEmpty();

    }

    private void hideLoading2() {
        findView(R.id.but_loading).setVisibility(View.GONE);

    }

    /**
     * Parses the id into customizedLabel, so a null or non-numeric id throws
     * NumberFormatException. Each call replaces the previous filter with a new GoodsWords.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;

        goodsWords = new GoodsWords();

        goodsWords.customizedLabel = Integer.parseInt(categoryId);

    }
}
