/*
 * Builds a screen with up to three header sections of ad units and a paged goods list filtered by
 * five tabs. setupContent binds the views and builds the tabs, then attaches listeners and calls
 * initData. If the user's join flag is false, initData shows a popup that closes the screen.
 * Otherwise it loads the ad units for page "franchise" into topView and the first goods page for
 * tab 0 into buttonView. The fields pageIndex and tabIndex drive every goods request: a tab change
 * or a refresh resets the page, and load-more advances it. A scroll listener pins the tab strip to
 * the top once the header scrolls past. Child views report taps through onViewChange using numeric
 * type codes.
 */
package com.valrovex.yipei.module.Join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.base.loading.LoadingView;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.common.JoinLiatAll;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.Join.view.JoinButView;
import com.valrovex.yipei.module.Join.view.JoinTopView;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.goods.pop.GoodsJoinPop;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ListenedScrollView;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.dialog.ShortcutMenu;

import app.startup.ToastUtil;

import account.AccountManager;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class JoinActivity extends BaseActivity implements ViewChangeListener {

    /**
     * Bound by ButterKnife in setupContent; it is null before that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private LoadingView loadingView;

    private JoinTopView topView;
    private JoinButView buttonView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout headerLayout;
    private ListenedScrollView scrollView;
    private TabLayout tabLayout;

    /**
     * Rebuilt on each successful ad load, holding zero to three sections.
     */
    private List<JoinLiatAll> joinLists;   //头部 list
    /**
     * Zero-based page for the next goods request. Page 0 replaces the list shown, and any higher
     * page appends to it.
     */
    private int pageIndex = 0;
    /**
     * Position of the selected tab, sent with every goods request.
     */
    private int tabIndex = 0;
    /**
     * Last Y given to the pinned tab strip. It is reused to shift the strip while the footer
     * moves.
     */
    private int tabOffset;
    private boolean tabsPinned = false;
    /**
     * Created on first use, then reused.
     */
    private ShortcutMenu moreMenu;

    /**
     * Every request callback ends here, on success or error. It ends both the refresh and the
     * load-more animations, because a request may come from either gesture or from the first load.
     */
    private void finishLoading() {
        loadingView.dismissPopup();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadGoods() {

        // pageIndex and tabIndex are read when the request is built. A tab change before the reply
        // arrives does not alter this request.
        ApiRequests.listGoods(pageIndex, tabIndex, 4)
                .submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onError(ERR err) {
                        // Any error resets paging and clears the goods list, including a failed
                        // load-more.
                        pageIndex = 0;
                        buttonView.setData(new ArrayList<>());
                        finishLoading();

                    }

                    @Override
                    public void onSuccess(ResponseData<List<Goods>> result) {
                        // Only the code "000000" counts as success.
                        if (result.getCode().equals("000000")) {
                            // The tabs are made visible after a goods page succeeds.
                            tabLayout.setVisibility(View.VISIBLE);
                            if (pageIndex == 0) {
                                buttonView.setData(result.getContent());
                            } else {
                                buttonView.addData(result.getContent());
                            }
                        } else {
                            // Steps back one page so a later load-more asks for the same page
                            // again. For example, a failed page 2 leaves pageIndex at 1, and the
                            // next load-more requests 2 again.
                            pageIndex--;
                            ToastUtil.logInfo(JoinActivity.this, result.getMessage());
                        }
                        finishLoading();
                    }
                });
    }

    private void loadBrands() {
        // Runs alongside loadGoods on first load and on refresh; each ends in finishLoading.
        ApiRequests.adByPageName("franchise").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onError(ERR err) {
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> t) {
                if (t.getCode().equals("000000")) {
                    // The three sub-topic lists become candidate sections. Which ones are kept is
                    // decided in buildJoinLists.
                    List<HomeUnit> brandUnits = t.getContent().get("franchiseBrand").getSubTopic();
                    List<HomeUnit> selectionUnits = t.getContent().get("franchiseSelection").getSubTopic();
                    List<HomeUnit> recommendUnits = t.getContent().get("franchiseRecommend").getSubTopic();

                    topView.setData(buildJoinLists(brandUnits, selectionUnits, recommendUnits));
                } else {
                    ToastUtil.logInfo(JoinActivity.this, t.getMessage());
                }

                finishLoading();
            }
        });
    }

    /**
     * Gathers the items of every unit whose position contains "Banner", in unit order. It returns
     * an empty list if none match. The callers check unitList for emptiness first.
     */
    private List<HomeItem> getBannerItems(List<HomeUnit> unitList) {
        List<HomeItem> bannerItems = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getPosition().contains("Banner")) {
                bannerItems.addAll(unitList.get(i).getItems());
            }
        }
        return bannerItems;
    }

    //<!--顶部模块-->
    private List<JoinLiatAll> buildJoinLists(List<HomeUnit> brandUnits,
                                             List<HomeUnit> selectionUnits,
                                             List<HomeUnit> recommendUnits) {
        // Each call replaces the previous list. A section is added only if its units are non-empty
        // and contain at least one Banner or List item. The order is fixed as selection, brand,
        // recommend. For example, brand units with neither position type give two sections.
        joinLists = new ArrayList<>();
        if (!ListUtils.isEmpty(selectionUnits) && (!ListUtils.isEmpty(getBannerItems(selectionUnits)) || !ListUtils.isEmpty(getListItems(selectionUnits)))) {
            JoinLiatAll joinLiatAll = new JoinLiatAll(selectionUnits);
            joinLiatAll.img = R.drawable.icon_add_join;
            joinLiatAll.name = "加盟专区";
            joinLists.add(joinLiatAll);
        }
        if (!ListUtils.isEmpty(brandUnits) && (!ListUtils.isEmpty(getBannerItems(brandUnits)) || !ListUtils.isEmpty(getListItems(brandUnits)))) {
            JoinLiatAll joinLiatAll1 = new JoinLiatAll(brandUnits);
            joinLiatAll1.img = R.drawable.icon_add_join2;
            joinLiatAll1.name = "加盟专属";
            joinLists.add(joinLiatAll1);
        }

        if (!ListUtils.isEmpty(recommendUnits) && (!ListUtils.isEmpty(getBannerItems(recommendUnits)) || !ListUtils.isEmpty(getListItems(recommendUnits)))) {
            JoinLiatAll joinLiatAll2 = new JoinLiatAll(recommendUnits);
            joinLiatAll2.img = R.drawable.icon_add_join3;
            joinLiatAll2.name = "店铺热销";
            joinLists.add(joinLiatAll2);
        }


        return joinLists;
    }


    private void initData() {

        // Read on every screen open, so the join check is made before any request is sent.
        boolean isJoin = AccountManager.getInstance().getUserInfo().join;

        if (!isJoin) {
            // The popup cannot be dismissed with back. Any view change it reports closes the
            // screen, so a user without the join flag never reaches the lists.
            GoodsJoinPop goodsJoinPop = new GoodsJoinPop(this, true);
            goodsJoinPop.setBackEnabled(false);

            goodsJoinPop.setOnViewChangeListener(new ViewChangeListener() {
                @Override
                public void onViewChange(int type, Object... objects) {
                    finish();
                }
            });

            goodsJoinPop.showPopup();

        } else {
            // Two requests start next, and each one calls finishLoading, which calls dismissPopup.
            loadingView.runTimes(2);
            loadBrands();
            loadGoods();
        }
    }

    /**
     * Same as getBannerItems, but for positions containing "List". A position containing both
     * words is counted by both methods.
     */
    private List<HomeItem> getListItems(List<HomeUnit> unitList) {
        List<HomeItem> listItems = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getPosition().contains("List")) {
                listItems.addAll(unitList.get(i).getItems());
            }
        }
        return listItems;
    }

    private void setListeners() {
        scrollView.setOnScrollListener(new ListenedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int ox, int oy) {
                // Once the scroll reaches the header's top, the strip is pushed down by the
                // overshoot so it stays at the top of the screen. For example, header top 600 and
                // y 750 give a strip Y of 150. Above that point it returns to 0.
                if (y >= headerLayout.getTop()) {
                    tabLayout.setY(tabOffset = (y - headerLayout.getTop()));
                    tabsPinned = true;
                } else {
                    tabLayout.setY(0);
                    tabsPinned = false;
                }
            }

            @Override
            public void onScrollStateChanged(ListenedScrollView scrollView, int state) {

            }

            @Override
            public void onScrollEnded() {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label is looked up again from the tab's custom view on every selection. The
                // selected style (16, bold) and the unselected style (14, normal) mirror the
                // styles set in initTabs.
                JoinTabHolder tabHolder = new JoinTabHolder(tab.getCustomView());
                tabHolder.label.setSelected(true);
                tabHolder.label.setTextSize(16);
                tabHolder.label.getPaint().setFakeBoldText(true);

                // A new tab restarts at page 0 and replaces the list. The loading popup shown here
                // is dismissed by finishLoading.
                pageIndex = 0;
                tabIndex = tab.getPosition();
                loadingView.showPopup();

                loadGoods();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                JoinTabHolder tabHolder = new JoinTabHolder(tab.getCustomView());
                tabHolder.label.setSelected(false);
                tabHolder.label.setTextSize(14);
                tabHolder.label.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadGoods();

            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the header sections too, but keeps the current tab.
                pageIndex = 0;
                loadBrands();
                loadGoods();
            }
        });

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            // keep the pinned tabs in place while the header is pulled
            @Override
            public void onFooterMoving(RefreshFooter header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The strip is moved only while pinned. For example, tabOffset 150 with offset 40
                // puts it at 190.
                if (offset != 0 && tabsPinned)
                    tabLayout.setY(tabOffset + offset);
            }

            @Override
            public void onHeaderReleased(RefreshHeader footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(RefreshFooter header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter header, boolean success) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader footer, boolean success) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader footer, int footerHeight, int extendHeight) {

            }

        });
    }

    private void initViews() {
        topView = findViewById(R.id.join_top_view);
        buttonView = findViewById(R.id.join_but_view);
        refreshLayout = findViewById(R.id.join_refresh);
        headerLayout = findViewById(R.id.join_relyout);
        scrollView = findViewById(R.id.join_scroll);
        tabLayout = findViewById(R.id.join_but_tab);

        // Tabs are built before setListeners runs. The first tab is selected as it is added, but
        // no listener fires and loadGoods is not called; initData does the first load instead.
        initTabs();

        // Paging happens only on an explicit pull, never automatically at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        // These two buttons are shown on this screen; their taps go to onViewClicked.
        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_btn_hunt).setVisibility(View.VISIBLE);

    }

    private void initTabs() {
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("西药");
        labels.add("中药");
        labels.add("保健品");
        labels.add("器械");

        for (int i = 0; i < labels.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(labels.get(i)));
        }

        // A second pass gives each tab the custom label layout. requireNonNull fails fast if no
        // custom view results.
        for (int i = 0; i < labels.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View tabView = tab.getCustomView();
            Objects.requireNonNull(tabView);
            JoinTabHolder tabHolder = new JoinTabHolder(tabView);
            tabHolder.label.setText(labels.get(i));

            tabHolder.label.setTextSize(14);
            // Tab 0 gets the selected style here because its selection happened before any
            // listener was attached.
            if (i == 0) {
                tabHolder.label.setSelected(true);
                tabHolder.label.setTextSize(16);
                tabHolder.label.getPaint().setFakeBoldText(true);
            }

        }
    }


    /**
     * Wraps the label lookup so the tab styling code can reach the text view directly.
     */
    class JoinTabHolder {
        TextView label;

        public JoinTabHolder(View view) {
            label = view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Starts the screen with no extras; everything it shows is loaded in setupContent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, JoinActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onViewChange(int type, Object... objects) {
        // objects[0] must match the type code: a HomeItem for 101 and 104, a Goods for 102 and
        // 103. Any other code is ignored.
        switch (type) {
            case 101://广告区
                GoodsDetailActivity.start(this, ((HomeItem) objects[0]).getId());
                break;
            case 102://推荐
                GoodsDetailActivity.start(this, ((Goods) objects[0]).getId());
                break;
            case 103://采购
                Goods goods = (Goods) objects[0];
                AccountManager.getInstance().getUserInfo();
                // The add-to-cart popup opens only for stock above 0; a stock of 0 shows a message
                // instead.
                if (goods.getStockNum() > 0) {
                    new GoodsAddPop(this, GoodsAddPop.toPopAddBean(goods)).showPopup();
                } else {
                    ToastUtil.logInfo(this, "该产品已无库存");
                }
                break;
            case 104://自定义路由
                BannerRouter.openHomeItem(this, (HomeItem) objects[0]);
                break;
        }

    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // The content view is set before binding, and loadingView is created before initData,
        // which uses it. Listeners are attached before the first request is sent.
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        loadingView = new LoadingView(this);
        tvTitleCenter.setText("加盟专区");
        initViews();
        setListeners();
        initData();
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                HuntNewActivity.startWithWords(this, CategoryCodes.getGoodsWords());
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused afterwards.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;

        }

    }

}
