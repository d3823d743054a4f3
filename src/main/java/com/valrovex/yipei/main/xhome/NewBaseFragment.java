/*
 * Builds the home screen: a tab pager whose first page is a fixed recommended home fragment
 * followed by one page per nav entry from the index response. Around it sit a top banner, a "119"
 * view driven by a value kept in preferences, and header and tab colors from a style request. The
 * steps run in order: onContentCreated creates the tab lists and the home fragment, initView binds
 * views, and initData starts the index, color and 119 work. The color callback leaves colorBean
 * and colorApplied for the index callback to consume. bottomBar and promFragment come from setters
 * and are used by onShow and the index callback.
 */
package com.valrovex.yipei.main.xhome;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.qk.bean.ERR;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.home_bean.HomeColorBean;
import com.valrovex.yipei.bean.home_bean.NewXHomeItem;
import com.valrovex.yipei.bean.http_bean.HttpRoot;
import com.valrovex.yipei.main.new_home.view.BottomBar;
import com.valrovex.yipei.main.new_home.view.Home119View;
import com.valrovex.yipei.main.prom.PromFragment;
import com.valrovex.yipei.main.xhome.more.XNewMoreFrgament;
import com.valrovex.yipei.main.xhome.view.HomeTopView;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.qr.CaptureActivity;
import com.valrovex.yipei.module.zone_all.adapter.MyPagerAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PermissionUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;
import app.request.ResponseCallback;
import httpcallback.HttpCallback;
import logging.ErrorLogger;
import httpclient.HttpClient;
import app.config.PreferenceHelper;
import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewBaseFragment extends BaseXFragment {

    private LinearLayout searchLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;


    private RelativeLayout ptLayout;
    private Home119View view119;
    private View loadingView;
    private View noDataView;


    private ImageView topImage;
    private FrameLayout topFrame1;
    private FrameLayout topFrame2;
    private HomeTopView homeTopView;
    /**
     * Set by the style response when a lower-background entry arrives. It is cleared once the
     * index callback has applied colorBean to the home fragment's header.
     */
    private boolean colorApplied;
    private HomeColorBean colorBean;


    private ArrayList<String> tabTitles;

    private ArrayList<Fragment> tabFragments;


    private MyPagerAdapter pagerAdapter;

    private NewHomeFragment homeFragment;

    private ImageView qrButton;

    private BottomBar bottomBar;

    private PromFragment promFragment;

    /**
     * Reduces the lists to the single fixed home tab before nav tabs are appended. For example,
     * titles [fixed, A, B] become [fixed]. The only caller runs it when tabTitles is empty, so
     * there it just adds the fixed title. Fragments keep only NewHomeFragment instances; an empty
     * list gets homeFragment.
     */
    private void prepareTabs() {
        if (!ListUtils.isEmpty(tabTitles)) {
            Iterator<String> it = tabTitles.iterator();
            while (it.hasNext()) {
                String name = it.next();
                if (!name.equals("推荐")) {
                    it.remove();
                }
            }
        } else {
            tabTitles.add("推荐");
        }

        if (!ListUtils.isEmpty(tabFragments)) {
            Iterator<Fragment> it = tabFragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = it.next();
                if (fragment instanceof NewHomeFragment) {
                    ErrorLogger.log("首页");
                } else {
                    it.remove();
                }
            }
        } else {
            tabFragments.add(homeFragment);
        }
    }


    private void request119() {
        // Caches the response under the "119" key, with an empty content stored as "". A failed
        // request writes nothing, so the previously stored value keeps driving update119View.
        ApiRequests.otherIndex().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (TextUtils.isEmpty(data.getContent())) {
                    PreferenceHelper.put(getContext(), "119", "");
                } else {
                    PreferenceHelper.put(getContext(), "119", data.getContent());
                }
                update119View();
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    public static NewBaseFragment newInstance() {
        Bundle args = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Both frames are emptied first so homeTopView has no parent before it is re-added. Android's
     * addView rejects a child that already has a parent. With a banner image, the top view goes
     * into the second frame and a tap routes the banner. Without one, the image is cleared and the
     * view goes into the first frame. Any exception is logged rather than thrown.
     */
    private void setTopBanner(final NewXHomeItem item) {
        try {
            topFrame1.removeAllViews();
            topFrame2.removeAllViews();
            if (homeTopView == null && getContext() != null) {
                homeTopView = new HomeTopView(getContext());
            }

            ImageView bh_top_img = findView(R.id.bh_top_img);

            if (item.indexTopBanner != null && !TextUtils.isEmpty(item.indexTopBanner.img)) {
                ImageLoadHelper.loadOrClear(bh_top_img, item.indexTopBanner.img);

                if (homeTopView != null) {
                    topFrame2.addView(homeTopView);
                }
                bh_top_img.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        BannerRouter.openBanner(getContext(), item.indexTopBanner);
                    }
                });
            } else {
                ImageLoadHelper.loadOrClear(bh_top_img, null);
                if (homeTopView != null) {
                    topFrame1.addView(homeTopView);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Empty stored value: the regular top layout is shown and the 119 view hidden. Non-empty: the
     * view is loaded only when it is not already visible. A changed value therefore does not
     * reload while the view stays shown.
     */
    private void update119View() {
        String top119 = (String) PreferenceHelper.get(getContext(), "119", "");
        if (TextUtils.isEmpty(top119)) {
            ptLayout.setVisibility(View.VISIBLE);
            view119.setVis(false);
        } else {
            if (!view119.getVis()) {
                ptLayout.setVisibility(View.GONE);
                view119.setVis(true);
                view119.load(top119, this);
            }
        }
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        // The lists and homeFragment must exist before initData, because the index callback
        // appends to them and binds data to the fragment.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        homeFragment = NewHomeFragment.newInstance();
        homeFragment.setBaseFragment(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays up until the index callback or its error path hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadIndexData();
        loadColorStyle();
        update119View();
    }

    @Override
    protected void onShow() {
        super.onShow();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        CommonUtil.checkLoginAndShowDialog(getContext());
        // The 119 value is refreshed on every show, while initData only renders whatever is
        // already cached.
        request119();
        if (homeFragment != null) {
            homeFragment.startMarquee();
        }
        // bottomBar must be set through setBottomBar before the fragment is shown, since it is
        // used here without a null check.
        bottomBar.showPromotion(promFragment, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                HuntNewActivity.start(getContext());
            }
        });
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Retrying reloads only the index data; colors are not requested again.
                loadingView.setVisibility(View.VISIBLE);
                loadIndexData();
            }
        });
        qrButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                PermissionUtils.requestPermissionsWithTip(getActivity(), new String[]{Manifest.permission.CAMERA}, PermissionUtils.messageText, new ViewChangeListener() {
                    @Override
                    public void onViewChange(int resultCode, Object... os) {
                        // Opens the scanner whenever the permission helper calls back; resultCode
                        // is not inspected.
                        CaptureActivity.start(getContext());
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        topImage = (ImageView) findView(R.id.new_home_topimg);
        tabLayout = (SlidingTabLayout) findView(R.id.simple_sliding_tab);
        topFrame1 = (FrameLayout) findView(R.id.bh_top_frame1);
        topFrame2 = (FrameLayout) findView(R.id.bh_top_frame2);
        ptLayout = (RelativeLayout) findView(R.id.home_pt_lyout);
        view119 = findView(R.id.home_119_view);
        loadingView = findView(R.id.home_loading);
        noDataView = findView(R.id.home_nodata);
        searchLayout = (LinearLayout) findView(R.id.ll_btn_search);
        viewPager = (ViewPager) findView(R.id.pager);
        qrButton = findView(R.id.btn_qr);
    }

    public void loadColorStyle() {
        Map<String, String> params = new HashMap<>();
        params.put("client_type", "1");
        // Entries are matched by their position field. When a position appears more than once, the
        // last match wins.
        HttpClient.request(params, "https://www.shop.example/api/promotion/ad/intact/style_info", new HttpCallback<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<HttpRoot<List<HomeColorBean>>> response) {

                if (!ListUtils.isEmpty(response.body().content)) {
                    HomeColorBean bean = null;
                    final List<HomeColorBean> content = response.body().content;

                    HomeColorBean upBean = null;
                    HomeColorBean fontBean = null;
                    for (int i = 0; i < content.size(); i++) {
                        if (content.get(i).position.equals("backgrandup")) {
                            upBean = content.get(i);
                        }
                        if (content.get(i).position.equals("font")) {
                            fontBean = content.get(i);
                        }
                        if (content.get(i).position.equals("backgranddown")) {
                            //下方背景沿用上方背景的颜色
                            bean = content.get(i);
                            colorBean = bean;
                            colorApplied = true;
                        }
                    }
                    // The lower background takes the upper entry's color only when both entries
                    // were present.
                    if (bean != null && upBean != null) {
                        bean.color = upBean.color;
                    }
                    applyColors(upBean, fontBean);
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeColorBean>>> response) {

            }
        });
    }

    public void loadIndexData() {
        // Sends the page name as the integer 0 and the client type as the string "1".
        Map params = new HashMap<>();
        params.put("page_name", 0);
        params.put("client_type", "1");
        HttpClient.request(params, "https://www.shop.example/api/promotion/ad/index", new HttpCallback<HttpRoot<NewXHomeItem>>(getContext()) {
            @Override
            public void onFinish() {
                // Runs after success and after error alike, so the home fragment always refreshes.
                if (homeFragment != null) {
                    homeFragment.refreshData();
                }
            }

            @Override
            public void onSuccess(Response<HttpRoot<NewXHomeItem>> response) {
                final NewXHomeItem item = response.body().content;
                if (homeFragment == null) {
                    return;
                }
                // A zero delay posts the work to the view pager's message queue, so the views are
                // updated on the UI thread after the current work finishes.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Tabs are built only on the first successful load. Later loads and
                            // retries reuse the existing pages and only rebind data, banner and
                            // colors.
                            if (ListUtils.isEmpty(tabTitles)) {
                                prepareTabs();
                                //显示分页
                                if (!ListUtils.isEmpty(item.nav)) {
                                    for (int i = 0; i < item.nav.size(); i++) {
                                        tabTitles.add(item.nav.get(i).name);
                                        tabFragments.add(XNewMoreFrgament.newInstance(item.nav.get(i)));
                                    }
                                }
                                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setViewPager(viewPager);
                                // Keeping as many off-screen pages as there are tabs retains every
                                // page. For example, the fixed tab plus three nav tabs gives a
                                // limit of 4.
                                viewPager.setOffscreenPageLimit(tabTitles.size());
                            }
                            homeFragment.bindHomeData(item);
                            bottomBar.showPromotion(promFragment, false);
                            setTopBanner(item);
                            if (colorApplied) {
                                colorApplied = false;
                                homeFragment.setHeaderColor(colorBean);
                            }
                            noDataView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                            noDataView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                },0);

            }

            @Override
            public void onError(Response<HttpRoot<NewXHomeItem>> response) {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // Shows the request exception's message to the user.
                ToastUtil.logInfo(getContext(), response.getException().getMessage());
            }
        });
    }

    /**
     * Must be called before the fragment is shown; onShow and the index callback both use this
     * bar.
     */
    public void setBottomBar(BottomBar bar) {
        this.bottomBar = bar;
    }

    /**
     * Passed through to the bottom bar's showPromotion on show and after each index bind.
     */
    public void setPromFragment(PromFragment y) {
        this.promFragment = y;
    }

    public void applyColors(HomeColorBean topColor, HomeColorBean fontColor) {
        // Posted to the tab layout so the changes run on the UI thread.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The top color sets the header background and its image, each only when present.
                if (topColor != null) {
                    if (!TextUtils.isEmpty(topColor.color)) {
                        ptLayout.setBackgroundColor(Color.parseColor(topColor.color));
                    }
                    ImageLoadHelper.loadIfPresent(topImage, topColor.img);
                }
                if (fontColor != null && !TextUtils.isEmpty(fontColor.color)) {
                    // One font color is used for selected text, unselected text and the indicator
                    // alike.
                    tabLayout.setTextSelectColor(Color.parseColor(fontColor.color));
                    tabLayout.setTextUnselectColor(Color.parseColor(fontColor.color));
                    tabLayout.setIndicatorColor(Color.parseColor(fontColor.color));
                    // Created here if needed, so the color sticks to the same instance that
                    // setTopBanner later places into a frame.
                    if (homeTopView == null && getContext() != null) {
                        homeTopView = new HomeTopView(getContext());
                    }
                    if (homeTopView != null)
                        homeTopView.setColor(fontColor.color);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }
}
