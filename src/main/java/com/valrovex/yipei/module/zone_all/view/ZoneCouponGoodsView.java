/*
 * Paged list of coupon goods loaded with couponGoodsList for the current GoodsWords filter and
 * shown through ZoneGoodsAdapter. It needs an owning fragment for the loading overlay and a
 * SmartRefreshLayout, both supplied from outside, and reload and startLoading do nothing until
 * setFragment has been called. Each response stops the indicators through finishRefresh and, on
 * code "000000", passes the items to showGoods, which stores the server's page number and either
 * replaces or appends the items. The load-more listener asks for the page after the stored one.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.zone_all.adapter.ZoneGoodsAdapter;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.api.ApiRequests;
import app.request.ResponseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZoneCouponGoodsView extends BaseXViewGroup {

    private List<Goods> goodsList;
    private ZoneGoodsAdapter adapter;

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;
    private BaseXFragment fragment;
    private GoodsWords goodsWords;
    /**
     * Page number last confirmed by the server; reload and startLoading set it to 1 before asking
     * for the first page.
     */
    private int page = 0;

    public ZoneCouponGoodsView(@NonNull Context context) {
        super(context);
    }

    public ZoneCouponGoodsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_goods;
    }

    private void loadPage(int page) {
        ApiRequests.couponGoodsList(page, goodsWords).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A failed request only stops the indicators; page and items stay as they were, so
                // the next load more asks for the same page again.
                finishRefresh();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                finishRefresh();
                // Responses with any other code change nothing apart from the stopped indicators.
                if (data.getCode().equals("000000")) {
                    showGoods(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                }
            }
        });
    }

    public ZoneGoodsAdapter getAdapter() {
        return adapter;
    }

    public int getPage() {
        return page;
    }

    /**
     * Once a fragment is set, refreshLayout must be set too, because both of its indicators are
     * finished here.
     */
    public void finishRefresh() {
        if(fragment ==null) {
            return;
        }
        fragment.hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void showGoods(List list, int page, int totalPage) {

        if (null == fragment) {
            return;
        }
        // A null list clears what is shown but leaves page and the load-more setting as they were.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }

        this.page = page;
        // Load more is turned off on the last page, for example page 3 of 3, and back on while
        // more pages remain.
        if (page >= totalPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // Page 1 or lower replaces the items so a new search or reload starts fresh; later pages
        // append.
        if (page <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        adapter = new ZoneGoodsAdapter(goodsList);
        goodsWords = new GoodsWords();
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_zog_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods is read from goodsList, the list the adapter was created with, at the
                // clicked row's position.
                Goods goods = goodsList.get(position);
                GoodsClickHandler.handleClick(getContext(), view, goods);
            }
        });
    }


    public void reload() {
        if (null == fragment) {
            return;
        }

        page = 0;
        // The pre-increment asks for page 1 without the loading overlay that startLoading shows.
        loadPage(++page);
    }

    public void startLoading() {
        if (null == fragment) {
            return;
        }
        page = 0;
        ++page;
        fragment.showLoading();
        loadPage(page);
    }

    public void search(GoodsWords gw) {
        // Replaces the filter and restarts from page 1 with the loading overlay.
        goodsWords = gw;
        startLoading();
    }

    public void setFragment(BaseXFragment fragment) {
        this.fragment = fragment;
    }

    public void setGoodsWords(GoodsWords goodsWords) {
        // Only stores the filter; the next load uses it.
        this.goodsWords = goodsWords;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.refreshLayout = smartRefreshLayout;
        // loads the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is counted on when the server sends it back.
                loadPage(page + 1);
            }
        });
    }
}
