/*
 * Shows a paged, two-column grid of recommended goods under three tabs, with an optional banner
 * row from the fragment arguments at the top of the first page. onContentCreated reads that banner
 * list and creates both adapters, which initView attaches and initListener wires, so it has to run
 * before them. currentPage, lastPage and type are shared by every loading path. Tab taps and the
 * empty-view retry reset currentPage to 0 to fetch the first page again, while load-more keeps it
 * to fetch the next one. loadData's callback then either replaces the list for the first page or
 * appends for later ones.
 */
package com.valrovex.yipei.main.xhome.view.but;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.bean.home_bean.HomeButListBase;
import com.valrovex.yipei.bean.home_bean.HomeButTitleInfo;
import com.valrovex.yipei.bean.http_bean.HttpRoot;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import httpcallback.HttpCallback;
import logging.ErrorLogger;
import app.startup.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import httpclient.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class But2024fragment extends BaseXFragment {
    private List<HomeBanner> bannerList;
    private SmartRefreshLayout refreshLayout;
    private ClassicsFooter footer;
    private RecyclerView titleRecycler,goodsRecycler;
    private List<HomeButTitleInfo> titleList;
    private HomeButTitleAdapter titleAdapter;
    private HomeButGoodsAdapter goodsAdapter;
    /**
     * Page number of the last page loaded, taken from the response. 0 means nothing is loaded yet,
     * and loadData always asks for currentPage + 1.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    /**
     * Current tab's type, 1 to 3, sent as the "type" request parameter.
     */
    private int type = 0;

    private void hideEmptyView() {
        findView(R.id.but_empty).setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        findView(R.id.but_loading).setVisibility(View.GONE);
    }

    public static But2024fragment newInstance(List<HomeBanner> recommendPic) {
        Bundle args = new Bundle();
        // The cast needs the runtime list to implement Serializable, as an ArrayList does;
        // otherwise it throws ClassCastException.
        args.putSerializable("recommendPic", (Serializable) recommendPic);
        But2024fragment fragment = new But2024fragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyView() {
        // The list under the see-through empty view is cleared, so that no other tab's goods show.
        goodsAdapter.setNewData(new ArrayList<>());
        findView(R.id.but_empty).setVisibility(View.VISIBLE);
        // Tapping the empty view retries from the first page of the current tab.
        findView(R.id.but_empty).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showLoadingView();
                currentPage = 0;
                loadData();
            }
        });
        hideLoadingView();
    }

    /**
     * Hiding the empty view keeps only one of the two overlays visible.
     */
    private void showLoadingView() {
        findView(R.id.but_loading).setVisibility(View.VISIBLE);
        hideEmptyView();
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but_new;
    }

    @Override
    protected void onContentCreated(View contentView) {
        super.onContentCreated(contentView);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // bannerList stays null when no arguments were set; a failure while reading them
                // leaves an empty list instead.
                bannerList = (List<HomeBanner>) bundle.getSerializable("recommendPic");
            }
        } catch (Exception e) {
            bannerList = new ArrayList<>();
        }

        //商品
        goodsAdapter = new HomeButGoodsAdapter(new ArrayList<>());
        //标题
        titleList = new ArrayList<>();
        titleList.add(new HomeButTitleInfo("热销商品", 1));
        titleList.add(new HomeButTitleInfo("猜您喜欢", 2));
        titleList.add(new HomeButTitleInfo("常购清单", 3));
        // The first tab is checked and type is set to its value 1, so the first load matches the
        // highlighted tab.
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        type = 1;
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        currentPage = 0;
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one tab stays checked: all flags are cleared before the tapped one is set.
                // Its type then drives a fresh first-page load.
                for (int i = 0; i < titleList.size(); i++) {
                    HomeButTitleInfo title = titleList.get(i);
                    title.isChack = false;
                }
                HomeButTitleInfo title = titleList.get(position);
                title.isChack = true;
                type = title.type;
                titleAdapter.notifyDataSetChanged();
                showLoadingView();
                currentPage = 0;
                loadData();
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeButListBase item = (HomeButListBase) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.home_but_lyout:
                        Goods goods = item.goodsList;
                        // An id of 0 is treated as no goods found, and the detail page is not
                        // opened.
                        if (goods.getId() == 0) {
                            ToastUtil.logInfo(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    case R.id.home_but_add:
                        Goods quick_add_goods = item.goodsList;
                        // A stock of zero or less blocks the quick-add popup.
                        if (quick_add_goods.getQuantity() <= 0) {
                            ToastUtil.logInfo(getContext(), "暂无库存");
                            return;
                        }
                        GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.toPopAddBean(quick_add_goods));
                        goodsAddPop.showPopup();
                        break;
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no reset here, so the request asks for the page after currentPage.
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.but_refresh);
        footer = (ClassicsFooter) findView(R.id.home_refresh_but);

        //推荐标题
        titleRecycler = (RecyclerView) findView(R.id.tjbut_title_re);

        // Load-more fires only when the content overflows, and pull-to-refresh is off. So tab taps
        // and the empty-view retry are the only ways to reload from the start.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        //普通商品列表
        goodsRecycler = (RecyclerView) findView(R.id.tjbut_re);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsRecycler.setMinimumHeight(ScreenUtils.getScreenHeight(getActivity()));

        //推荐标题
        titleRecycler = (RecyclerView) findView(R.id.tjbut_title_re);
        titleRecycler.setAdapter(titleAdapter);
        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        titleRecycler.setNestedScrollingEnabled(false);
    }

    public void loadData() {
        Map<String, Object> paramMap = new HashMap<>();
        // Example: with currentPage 0 the request asks for pageNumber 1, with 20 goods per page,
        // client_type 1 and the current tab's type.
        paramMap.put("client_type", 1);
        paramMap.put("pageNumber", currentPage + 1);
        paramMap.put("type", type);
        paramMap.put("pageSize", 20);

        HttpClient.request(paramMap, "https://www.shop-api.example/api/promotion/ad/intact/recommended_floor",
                new HttpCallback<HttpRoot<XPageData<Goods>>>(getContext()) {
                    @Override
                    public void onError(Response<HttpRoot<XPageData<Goods>>> response) {
                        super.onError(response);
                        // Only a failed first page shows the empty view; a failed later page
                        // leaves the goods already shown.
                        if (currentPage == 0) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the footer's load-more state so the next load-more can start.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<XPageData<Goods>>> response) {
                        try {

                            // Any code other than "000000" counts as a failure. The server's
                            // message goes to ToastUtil.logInfo, and on the first page the empty
                            // view is shown.
                            if (!response.body().code.equals("000000")) {
                                ToastUtil.logInfo(But2024fragment.this.getContext(), response.body().message);
                                if (currentPage == 0) {
                                    showEmptyView();
                                }
                                return;
                            }
                            // An empty page shows the empty view only for the first page, so
                            // goods already loaded stay visible.
                            if(ListUtils.isEmpty(response.body().content.data)) {
                                if (currentPage == 0) {
                                    showEmptyView();
                                }
                                return;
                            }
                            // Example: current_page 3 with last_page 3 turns load-more off, while
                            // current_page 1 with last_page 5 keeps it on.
                            lastPage = response.body().content.last_page;
                            currentPage = response.body().content.current_page;
                            if (currentPage >= lastPage) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            hideEmptyView();
                            hideLoadingView();
                            List<Goods> resultList = response.body().content.data;
                            List<HomeButListBase> goodsList = new ArrayList<HomeButListBase>();
                            //第一页
                            if(response.body().content.current_page <= 1) {
                                if (!ListUtils.isEmpty(bannerList)) {
                                    HomeButListBase base = new HomeButListBase(1);
                                    base.recommendPic = bannerList;
                                    goodsList.add(base);
                                }
                            }
                            for(int i= 0; i < resultList.size(); i++) {
                                HomeButListBase base = new HomeButListBase(2);
                                base.goodsList = resultList.get(i);
                                goodsList.add(base);
                            }
                            // The first page replaces the list, which drops the previous tab's
                            // goods; later pages append.
                            if(currentPage <= 1) {
                                goodsAdapter.setNewData(goodsList);
                            } else {
                                goodsAdapter.addData(goodsList);
                            }

                        } catch (Exception e) {
                            // Any exception while reading the response is logged and shows the
                            // empty view, which clears the list even when a later page was being
                            // read.
                            ErrorLogger.log(e);
                            showEmptyView();
                        }
                    }
                });
    }

    public void setFooter(ClassicsFooter footer) {
        this.footer = footer;

    }
}
