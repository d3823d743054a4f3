/*
 * Shows the home screen: a pull-to-refresh layout that holds many floor views plus a one-page
 * bottom pager. A NewBaseFragment holder is set through setBaseFragment and drives the screen. It
 * pushes the main data through bindHomeData, the refresh colour through setHeaderColor, and the
 * end of loading through refreshData. A pull-to-refresh asks that holder to reload, so the data
 * comes back through those same methods. bindHomeData fills the simple floors straight from its
 * argument, then sends four separate requests for the activity, DIY, brand and popup floors; each
 * callback fills its own views in whatever order the responses arrive. All view fields are
 * assigned in initView, so initListener, bindHomeData and the loaders depend on it having run.
 */
package com.valrovex.yipei.main.xhome;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import httpcallback.HttpCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import logging.ErrorLogger;

import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.bean.home_bean.HomeColorBean;
import com.valrovex.yipei.bean.home_bean.HomeDiyTitle;
import com.valrovex.yipei.bean.home_bean.HomeFloorItem;
import com.valrovex.yipei.bean.home_bean.HomeXBrandList;
import com.valrovex.yipei.bean.home_bean.NewXHomeItem;
import com.valrovex.yipei.bean.http_bean.HttpRoot;
import com.valrovex.yipei.main.new_home.view.HomeBannerView;
import com.valrovex.yipei.main.new_home.view.NewHomeShortcutView;
import com.valrovex.yipei.main.xhome.view.HomeAcrossbannerView;
import com.valrovex.yipei.main.xhome.view.HomeCouponsView;
import com.valrovex.yipei.main.xhome.view.HomeDfcView;
import com.valrovex.yipei.main.xhome.view.HomeGroupView;
import com.valrovex.yipei.main.xhome.view.HomeTopImgView;
import com.valrovex.yipei.main.xhome.view.HomeVimgView;
import com.valrovex.yipei.main.xhome.view.act_list.HomeActView;
import com.valrovex.yipei.main.xhome.view.baopin_list.HomeBpView;
import com.valrovex.yipei.main.xhome.view.but.But2024fragment;
import com.valrovex.yipei.main.xhome.view.ms_list.HomeMsNewView;
import com.valrovex.yipei.main.xhome.view.msx_list.HomeXMsView;
import com.valrovex.yipei.main.xhome.view.quee.HomeNewMarqueeView;
import com.valrovex.yipei.main.xhome.view.reco_one_list.HomeRecoView;
import com.valrovex.yipei.main.xhome.view.reco_three_list.HomeRecoThreeView;
import com.valrovex.yipei.main.xhome.view.xbrand.HomeXBrandView;
import com.valrovex.yipei.main.xhome.view.zx_list.HomeZxView;
import com.valrovex.yipei.module.zone_all.adapter.MyPagerAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.valrovex.yipei.bean.event_bean.MsgEvent;

import preload.AdPreloader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import httpclient.HttpClient;

public class NewHomeFragment extends BaseXFragment {
    private AppBarLayout appBar;

    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private MyPagerAdapter pagerAdapter;

    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private ClassicsFooter refreshFooter;

    private LinearLayout homeLayout;
    private RelativeLayout butBackground;
    private ImageView butImage;
    private List<HomeBanner> banners;

    /**
     * Holder that owns the home data loading; it stays null until setBaseFragment is called, and
     * until then a pull-to-refresh does nothing.
     */
    public NewBaseFragment baseFragment;
    private HomeBannerView bannerView;
    private HomeNewMarqueeView marqueeView;
    private NewHomeShortcutView shortcutView;
    private HomeMsNewView msView;
    private HomeXMsView msxView;
    private HomeTopImgView topImgView;
    private HomeVimgView vimgView;
    private HomeCouponsView couponsView;
    private HomeAcrossbannerView acrossBanner1View;

    private HomeActView actView;
    private HomeGroupView groupView;
    private HomeZxView zxView;
    private HomeBpView bpView;
    private HomeAcrossbannerView acrossBanner2View;

    private HomeRecoThreeView recoThreeView;
    private HomeRecoView recoView;
    private HomeXBrandView xBrandView;

    private HomeDfcView dfcView;

    /**
     * The argument bundle is empty; the fragment reads nothing from it.
     */
    public static NewHomeFragment newInstance() {

        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new;
    }

    @Override
    protected void onContentCreated(View contentView) {
        super.onContentCreated(contentView);
        // Both lists are created once here and reused; setupBanners clears fragments on each bind,
        // while titles is never filled and is passed empty to the pager adapter.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        super.initListener();


        // Uses refreshLayout, which initView assigns, so this must run after initView.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener only starts the reload and never ends the refresh animation;
                // refreshData ends it once the holder calls it.
                if (baseFragment != null) {
                    baseFragment.loadIndexData();
                    baseFragment.loadColorStyle();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findView(R.id.home_xnew_refresh);
        // Load-more is turned off, so the footer is only recoloured in setHeaderColor and handed
        // to the pager fragment in setupBanners.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        refreshHeader = findView(R.id.home_xnew_refresh_top);
        refreshFooter = findView(R.id.home_xnew_refresh_but);

        butBackground = findView(R.id.new_home_butbg);
        butImage = findView(R.id.new_home_butimg);
        homeLayout = findView(R.id.new_home_lyout);

        bannerView = findView(R.id.home_banner_view);
        marqueeView = findView(R.id.home_quee_view);
        shortcutView = findView(R.id.home_short_view);
        msView = findView(R.id.home_ms_view);
        msxView = findView(R.id.home_msx_view);
        topImgView = findView(R.id.home_timg_view);
        vimgView = findView(R.id.home_vimg_view);
        couponsView = findView(R.id.home_coup_view);
        acrossBanner1View = findView(R.id.home_acrban1_view);
        actView = findView(R.id.home_actl_view);
        groupView = findView(R.id.home_group_view);
        zxView = findView(R.id.home_zx_view);
        bpView = findView(R.id.home_bp_view);
        acrossBanner2View = findView(R.id.home_acrban2_view);

        xBrandView = findView(R.id.home_nbrand_view);

        recoView = findView(R.id.home_reco_view);
        recoThreeView = findView(R.id.home_reco3_view);

        dfcView = findView(R.id.home_dfc_view);


        appBar = findView(R.id.main_appbar);

        viewPager = findView(R.id.view_but_pager);

    }

    /**
     * Hides the loading indicator and ends both the refresh and load-more states. The null check
     * covers calls that arrive before initView, and any exception here is swallowed so a late call
     * cannot crash the screen.
     */
    public void refreshData() {
        try {
            hideLoading();
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } catch (Exception e) {

        }
    }

    public void setBaseFragment(NewBaseFragment fragment) {
        this.baseFragment = fragment;
    }

    /**
     * Parses homeColor.color once per view and applies it as the primary colour of the refresh
     * header and footer. For example, "#E53935" recolours both. A string that Color.parseColor
     * rejects, such as "#12", throws, and the catch leaves the current colours as they are. A null
     * bean or an empty colour changes nothing.
     */
    public void setHeaderColor(HomeColorBean homeColor) {
        // 将色值设置给view
        if (homeColor == null) return;
        try {
            if (!TextUtils.isEmpty(homeColor.color)) {
                refreshHeader.setPrimaryColor(Color.parseColor(homeColor.color));
                refreshFooter.setPrimaryColor(Color.parseColor(homeColor.color));

            }
        } catch (Exception e) {
        }
    }

    // 设置数据
    public void bindHomeData(NewXHomeItem newXHomeItem) {
        // newXHomeItem must not be null; its fields go straight to the views with no check.
        bannerView.setAdvDatas(newXHomeItem.banner);
        marqueeView.setData(newXHomeItem.index_content);
        // The shortcut entries are only replaced when the new list has items, so an empty or null
        // app_entry keeps the entries already shown.
        if (!ListUtils.isEmpty(newXHomeItem.app_entry)) {
            shortcutView.setEntries(newXHomeItem.app_entry,newXHomeItem.getApp_entry_num());
        }
        acrossBanner1View.setBannerData(newXHomeItem.indexCentreBannerBelow, 0.21);
        topImgView.setData(newXHomeItem);
        vimgView.setData(newXHomeItem.indexUnderBanner);

        couponsView.setData(newXHomeItem.coupon);
        acrossBanner2View.setBannerData(newXHomeItem.mainpushmiddle, 0.21);

        // The pictures are kept in the field and also used to rebuild the bottom pager, which
        // holds a single banner fragment.
        banners = newXHomeItem.recommendPic;
        setupBanners(banners);

        // The four requests below are sent one after another without waiting, so their callbacks
        // can update the floors in any order.
        loadActivityFloor();

        loadDiyFloor();

        loadXBrandFloor();

        loadPopupBanner();

        // 预加载广告
        AdPreloader.getInstance().preload(getContext());
    }

    /**
     * Requests the DIY floor with client_type 1 and hands the response content to recoView. The
     * error and finish callbacks are empty, so after a failed request recoView keeps what it
     * showed before.
     */
    private void loadDiyFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        HttpClient.request(
                map,
                "https://www.mall.example/api/promotion/ad/intact/diy_floor",
                new HttpCallback<HttpRoot<List<HomeDiyTitle>>>(getContext()) {
                    @Override
                    public void onError(Response<HttpRoot<List<HomeDiyTitle>>> response) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<List<HomeDiyTitle>>> response) {
                        recoView.setData(response.body().content);
                    }
                }
        );
    }

    /** The flash-sale floors post MsgEvent(3) when a session ends; their floor is then reloaded. */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventBusCome(MsgEvent event) {
        // Only action 3 is handled; any other action is ignored.
        if (event.action == 3) {
            loadActivityFloor();
        }
    }

    /**
     * Public so that it can be called on its own, as onEventBusCome does. One response supplies
     * seven floors, and a failure is only logged, so every one of those floors keeps its previous
     * data.
     */
    public void loadActivityFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        HttpClient.request(
                map,
                "https://www.mall.example/api/promotion/ad/intact/activity_floor",
                new HttpCallback<HttpRoot<HomeFloorItem>>(getContext()) {
                    @Override
                    public void onError(Response<HttpRoot<HomeFloorItem>> response) {
                        ErrorLogger.log(response.getException().getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<HomeFloorItem>> response) {
                        // The body and its content are used without a null check, so a success
                        // response with no content would throw here.
                        HomeFloorItem homeFloorItem = response.body().content;

                        msView.setData(homeFloorItem.flashSaleData);
                        msxView.setData(homeFloorItem.specialFlash);
                        actView.setData(homeFloorItem.promotional);
                        groupView.setData(homeFloorItem.groupPurchaseData);
                        zxView.setData(homeFloorItem.jingpinProduct);
                        bpView.setData(homeFloorItem.hotProduct);
                        recoThreeView.setData(homeFloorItem.gift);
                    }
                }

        );
    }

    /**
     * Requests the brand floor with client_type 1; only success updates xBrandView, so a failure
     * keeps the current brand data.
     */
    private void loadXBrandFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        HttpClient.request(
                map,
                "https://www.mall.example/api/promotion/ad/intact/brand_floor",
                new HttpCallback<HttpRoot<HomeXBrandList>>(getContext()) {
                    @Override
                    public void onError(Response<HttpRoot<HomeXBrandList>> response) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<HomeXBrandList>> response) {
                        xBrandView.setData(response.body().content);
                    }
                }
        );


    }

    /**
     * Asks for the ads at position "indexPopupRight" and shows only the first entry in dfcView. A
     * request error, an empty list, or a first entry without an image hides the view. For example,
     * with three entries where the first has an empty img, the view is hidden even if the second
     * entry has an image.
     */
    private void loadPopupBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexPopupRight");
        HttpClient.request(
                map,
                "https://www.mall.example/api/promotion/ad/adIndexByPosition",
                new HttpCallback<HttpRoot<XPageList<HomeBanner>>>(getContext()) {
                    @Override
                    public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        dfcView.setShown(false);
                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        if (ListUtils.isEmpty(response.body().content.list) ||
                        TextUtils.isEmpty(response.body().content.list.get(0).img)){
                            dfcView.setShown(false);
                        }else {
                            dfcView.setShown(true);
                            dfcView.setImg(response.body().content.list.get(0));
                        }

                    }
                }
        );
    }

    /**
     * Rebuilds the bottom pager on every bind: it drops the old fragment, creates a new
     * But2024fragment from the banners and sets a new adapter. The refresh footer is passed into
     * that fragment so that it can work with this screen's footer.
     */
    private void setupBanners(List<HomeBanner> banners) {
        fragments.clear();
        But2024fragment fragment = But2024fragment.newInstance(banners);
        fragment.setFooter(refreshFooter);
        fragments.add(fragment);
        // fragments has just received one entry, so this branch runs on every call.
        if (!ListUtils.isEmpty(fragments)){
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
        }

        enableAppBarDrag();

    }

    /**
     * Replaces the drag callback of the app bar's AppBarLayout.Behavior with one that always
     * returns true. This lets the app bar be dragged however far the scrolling content has moved.
     * The app bar must be in a CoordinatorLayout with an AppBarLayout.Behavior set, or the casts
     * fail.
     */
    private void enableAppBarDrag() {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * 开启头部跑马灯
     */
    public void startMarquee() {
        // The null check covers calls made before initView has found the marquee.
        if (marqueeView != null) {
            marqueeView.resumeMarquee();
        }
    }

}
