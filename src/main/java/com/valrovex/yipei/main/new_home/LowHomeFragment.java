/*
 * Drives a home screen that is filled from several network requests: banner, flash sale,
 * shortcuts, image blocks, coupons, weekly picks and brands, a red-packet overlay, an ad popup and
 * a row of tabs backed by a ViewPager2. onContentCreated builds the empty fragment list and the
 * pager adapter, and initView must run after it because it attaches that adapter to the pager.
 * onShow requests the 119 info and the home data each time the fragment is shown. A successful
 * home load fills the sections, rebuilds the tabs and then starts the red-packet and ad-popup
 * requests. The firstLoad flag and toolbarColor are shared between callbacks, to limit how often
 * the popup appears and to blend the title bar color.
 */
package com.valrovex.yipei.main.new_home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import badge.MsgBadgeHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.HomeList;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.home_bean.HomeHongBaoBean;
import com.valrovex.yipei.bean.home_bean.NewHomeItem;
import com.valrovex.yipei.bean.home_bean.OtherPosition;
import com.valrovex.yipei.main.new_home.butflgmt.But_fragment;
import com.valrovex.yipei.main.new_home.pop.HomeAdvertisementPop;
import com.valrovex.yipei.main.new_home.view.BottomBar;
import com.valrovex.yipei.main.new_home.view.Home119View;
import com.valrovex.yipei.main.new_home.view.HomeBannerView;
import com.valrovex.yipei.main.new_home.view.HomeBrandView;
import com.valrovex.yipei.main.new_home.view.HomeImg1View;
import com.valrovex.yipei.main.new_home.view.HomeImg2View;
import com.valrovex.yipei.main.new_home.view.HomeMsView;
import com.valrovex.yipei.main.new_home.view.HomeWeekView;
import com.valrovex.yipei.main.new_home.view.NewHomeShortcutView;
import com.valrovex.yipei.main.prom.PromFragment;
import com.valrovex.yipei.main.xhome.view.HomeCouponsView;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.module.qr.CaptureActivity;
import com.valrovex.yipei.tools.xx_tool.ColorUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.TabViewHolder;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import dialog.DialogHelper;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.startup.ToastUtil;

import app.config.PreferenceHelper;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LowHomeFragment extends BaseXFragment implements ViewChangeListener {
    private HomeBannerView bannerView;
    private NewHomeShortcutView shortcutView;
    private HomeMsView flashSaleView;
    private HomeImg1View img1View;
    private HomeImg2View img2View;
    private HomeCouponsView couponsView;
    private HomeWeekView weekView;
    private HomeBrandView brandView;

    private RelativeLayout hbLayout;
    private ImageView hbImage;
    private ImageView hbClearButton;

    private LinearLayout contentLayout;

    private RelativeLayout platformLayout;
    private Home119View home119View;

    private MsgBadgeHelper msgBadgeHelper;
    private View topView;
    private SmartRefreshLayout refreshLayout;
    private AppBarLayout appBar;
    private LinearLayout titleLayout;
    private LinearLayout searchLayout;
    private ImageView msgButton;
    private ImageView qrButton;
    /**
     * Starts transparent. It is replaced by the banner's current color through onViewChange type
     * 101 and used as the start color of the title bar blend while the app bar scrolls.
     */
    private int toolbarColor = Color.TRANSPARENT;
    /**
     * Set to true in initData and on pull-to-refresh and cleared once the ad popup has been shown.
     * Loads started from onShow or from tapping the no-data view therefore do not show the popup
     * again.
     */
    private boolean firstLoad;
    private View noDataView;
    private BottomBar bottomBar;
    private PromFragment promFragment;
    private CoordinatorLayout coordLayout;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * setupButTabs replaces this list with a new one. The pager adapter reads the field on every
     * call, so it sees the new list after notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    private FragmentStateAdapter pagerAdapter;


    /**
     * Stores the response content under the preference key "119", or an empty value when the
     * content is empty, then redraws from that stored value. On error nothing is stored, so the
     * value kept from earlier stays in place.
     */
    private void load119Info() {
        ApiRequests.otherIndex().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                if (TextUtils.isEmpty(response.getContent())) {
                    PreferenceHelper.put(getContext(), "119", "");
                } else {
                    PreferenceHelper.put(getContext(), "119", response.getContent());
                }
                update119View();
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * Both callbacks hide the loading indicator and end any pull refresh first, so the spinner
     * stops whatever the outcome.
     */
    private void loadHomeData() {
        ApiRequests.adIndexByApp().submit(new ResponseCallback<ResponseData<NewHomeItem>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                refreshLayout.finishRefresh();
                noDataView.setVisibility(View.VISIBLE);
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<NewHomeItem> response) {
                hideLoading();
                refreshLayout.finishRefresh();
                // Only the code "000000" counts as success. Any other code shows the no-data view
                // and leaves the content layout's visibility unchanged.
                if (response.getCode().equals("000000")) {
                    contentLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);


                    if (!TextUtils.isEmpty(response.getContent().alert)) {
                        // The alert dialog is posted 300 ms later rather than shown at once. The
                        // dismiss buttons in both branches just close it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.showConfirm(getActivity(), "", response.getContent().alert, "", "", new DialogHelper.DialogCallback() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, 300);
                    }
                    //banner
                    bannerView.setAdvDatas(response.getContent().banner);
                    //区域1
                    if (response.getContent().IndexFlashSale != null && !ListUtils.isEmpty(response.getContent().IndexFlashSale.list)) {
                        // The flash sale section is shown only when its object is present and its
                        // list is non-empty, and it is hidden in every other case.
                        flashSaleView.setData(response.getContent().IndexFlashSale);
                        flashSaleView.setVisibility(View.VISIBLE);
                    } else {
                        flashSaleView.setVisibility(View.GONE);
                    }
                    // With an empty or missing entry list, setEntries is not called and the
                    // shortcut view keeps what it showed before. The same holds for the center,
                    // coupon, selection and brand sections below.
                    if (!ListUtils.isEmpty(response.getContent().appEntry)) {
                        shortcutView.setEntries(response.getContent().appEntry, response.getContent().getApp_entry_num());
                    }
                    //区域2
                    if (response.getContent().center != null) {
                        img1View.setData(response.getContent().center);
                    }
                    // combination is passed on without a null or empty check, so img2View decides
                    // how to treat a missing list.
                    img2View.setDatas(response.getContent().combination);
                    //区域3
                    if (!ListUtils.isEmpty(response.getContent().appCoupon)) {
                        couponsView.setData(response.getContent().appCoupon);
                    }

                    //区域4
                    if (response.getContent().selection != null) {
                        weekView.setData(response.getContent().selection);
                    }
                    //区域5
                    if (!ListUtils.isEmpty(response.getContent().brand)) {
                        brandView.setData(response.getContent().brand);
                    }

                    bottomBar.showPromotion(promFragment, false);
                    // The tabs and their pages are rebuilt on every successful load, from the
                    // server's but list.
                    setupButTabs(response.getContent().getButList());
                    // The red packet and the ad popup are requested only after a successful home
                    // load, so neither appears when the home data fails.
                    loadRedPacket();
                    loadAdPopup();

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadAdPopup() {
        ApiRequests.indexPopupAds().submit(new ResponseCallback<ResponseData<HomeList<HomeItem>>>() {
            @Override
            public void onError(ERR err) {
            }

            @Override
            public void onSuccess(ResponseData<HomeList<HomeItem>> response) {
                // The popup is built only when the list has items and firstLoad is still set, and
                // the flag is cleared right away so a second response in the same cycle does not
                // show it again.
                if (!ListUtils.isEmpty(response.getContent().list)) {
                    List<HomeItem> list = response.getContent().list;
                    if (firstLoad) {
                        new HomeAdvertisementPop(getContext(), list).showPopup();
                        firstLoad = false;
                    }
                }
            }
        });
    }

    /**
     * Shows the floating red-packet overlay when the server returns one and hides it on error.
     */
    private void loadRedPacket() {
        ApiRequests.hongbaoPop().submit(new ResponseCallback<ResponseData<HomeHongBaoBean>>() {
            @Override
            public void onError(ERR err) {
                hbLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseData<HomeHongBaoBean> response) {
                // The overlay becomes visible only when both the image URL and the hongbao list
                // are present. The image is fetched through the uncached loader, so a changed
                // image at the same URL is picked up.
                if (TextUtils.isEmpty(response.getContent().img) || ListUtils.isEmpty(response.getContent().hongbao)) {
                    hbLayout.setVisibility(View.GONE);
                } else {
                    hbLayout.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadUncachedImage(hbImage, response.getContent().img);
                }
            }
        });
    }

    /**
     * Claims the red packet with a loading indicator around the request. It is called from the
     * overlay image tap, after the overlay has already been hidden.
     */
    private void receiveRedPacket() {
        showLoading();
        ApiRequests.receiveHongbao().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoading();
                // The code "000000" shows a fixed success toast. Any other code shows the server's
                // message instead.
                if (response.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "红包领取成功");
                } else {
                    ToastUtil.logInfo(getContext(), response.getMessage());
                }
            }
        });
    }


    /**
     * Builds one But_fragment per OtherPosition, with its position as the category id, and one tab
     * title per name. A null list throws at list.size(), and an empty list leaves no tabs and no
     * pages.
     */
    private void setupButTabs(List<OtherPosition> list) {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            But_fragment fragment = new But_fragment();
            fragment.setCategoryId(list.get(i).position);
            fragments.add(fragment);
            titles.add(list.get(i).name);
        }
        // Existing tabs are cleared first, so repeated loads do not add duplicate tabs.
        tabLayout.removeAllTabs();
        for (int position = 0; position < titles.size(); position++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(position);
            tab.setText(titles.get(position));
            tabLayout.addTab(tab);
        }
        // A second pass gives each tab the custom text layout at size 14. Tab 0 is styled as
        // selected at size 15, the same style the selection listener applies.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View view = tab.getCustomView();
            Objects.requireNonNull(view);
            TabViewHolder holder = new TabViewHolder(view);
            holder.setTabName(titles.get(i));
            holder.setTabTextSize(14);
            if (i == 0) {
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
            }
        }
        // Tells ViewPager2 to read the item count again and create pages from the new fragments
        // list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The positive button opens this app's system details settings page so the user can grant the
     * camera permission. The negative button only dismisses the dialog.
     */
    private void showCameraPermissionDialog() {
        DialogHelper.showAlert(getActivity(), "缺少相机权限，不能正常使用扫码，请前往设置", "", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        // Dark status bar icons are set here, and onShow replaces them with the C7 color and light
        // icons each time the fragment is shown.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
        fragments = new ArrayList<>();
        // Created here because initView attaches it to the pager. With the initial empty list the
        // pager has zero pages until setupButTabs runs.
        pagerAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Returns the instance already built in setupButTabs instead of creating a new
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading indicator shown here is hidden by the home data callbacks that onShow
        // starts.
        showLoading();
        firstLoad = true;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs on every show, so the status bar style is reapplied and both the 119 info and the
        // home data are fetched again each time.
        ImmersionBar.with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        load119Info();
        loadHomeData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        hbClearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hbLayout.setVisibility(View.GONE);
            }
        });
        hbImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hbLayout.setVisibility(View.GONE);
                receiveRedPacket();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh re-arms firstLoad, so the ad popup can appear again after the
                // reload.
                firstLoad = true;
                loadHomeData();
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tag is the absolute scroll distance. Between 100 and 1100, exclusive, the ratio
                // (tag - 100) / 1000 runs from 0 to 1. For example, an offset of -600 gives 500 /
                // 1000 = 0.5, which is passed to blendColors with toolbarColor and C1. At exactly
                // 100, or 1100 and beyond, the background keeps its last color.
                double tag = Math.abs(verticalOffset);
                if (tag > 100 && tag < 1100) {
                    //中间滚动
                    titleLayout.setBackgroundColor(ColorUtils.blendColors(
                            Float.parseFloat((tag - 100) / 1000 + ""),
                            toolbarColor,
                            getResources().getColor(R.color.C1)));
                }
                // Close to the top, under 100, the title bar is made fully transparent.
                if (tag < 100) {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        qrButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Asks for the camera permission. Once it is granted the scan screen opens, and if
                // it is denied the settings dialog is shown.
                String permissions[] = new String[]{Manifest.permission.CAMERA};
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        showCameraPermissionDialog();
                    }

                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        CaptureActivity.start(getContext());
                    }
                }, permissions[0]);

            }
        });


        msgButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        searchLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });
        // Tapping the no-data view retries the home load with the loading indicator shown. It does
        // not re-arm firstLoad.
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showLoading();
                loadHomeData();
            }
        });

        // Together with the page callback below, this keeps the tabs and pager in sync both ways.
        // When a page change selects a tab that is already selected, onTabReselected is called,
        // which does nothing, so the two do not loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs that have a custom view are handled. Every tab built by setupButTabs
                // gets one.
                if (tab.getCustomView() != null) {
                    TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                    holder.updateSelection(true, true);
                    holder.setTabTextSize(15);
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                    holder.updateSelection(false, false);
                    holder.setTabTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A null check is needed because getTabAt returns null when the tabs and pages do
                // not line up, for example while the tabs are being rebuilt.
                if (tabLayout.getTabAt(position) != null) {
                    tabLayout.getTabAt(position).select();
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();

        bannerView = findView(R.id.home_banner_view);
        // Banner page changes are routed to onViewChange, which tints the top view and updates
        // toolbarColor.
        bannerView.setOnViewChangeListener(this);
        shortcutView = findView(R.id.home_short_view);
        flashSaleView = findView(R.id.home_ms_view);
        img1View = findView(R.id.home_img1_view);
        img2View = findView(R.id.home_img2_view);
        couponsView = findView(R.id.home_coup_view);
        weekView = findView(R.id.home_week_view);
        brandView = findView(R.id.home_brand_view);
        hbLayout = findView(R.id.home_hb_lyout);
        hbImage = findView(R.id.home_hb_img);
        hbClearButton = findView(R.id.home_hb_clear);

        contentLayout = findView(R.id.home_lyout);

        platformLayout = findView(R.id.home_pt_lyout);
        home119View = findView(R.id.home_119_view);

        noDataView = findView(R.id.home_nodata);

        // Applies the 119 value stored in a previous session before the network request has
        // returned.
        update119View();


        searchLayout = findView(R.id.ll_btn_search);
        msgButton = findView(R.id.btn_msg);
        qrButton = findView(R.id.btn_qr);

        topView = findView(R.id.home_top_view);
        titleLayout = findView(R.id.home_title);
        appBar = findView(R.id.main_appbar);
        coordLayout = findView(R.id.main_coord);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Only pull-to-refresh is used, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);


        viewPager = findView(R.id.view_but_pager);
        tabLayout = findView(R.id.view_but_tab);

        viewPager.setAdapter(pagerAdapter);
        msgBadgeHelper = new MsgBadgeHelper(getContext(), msgButton);

        // Content and the no-data view both stay hidden until the first home data response decides
        // which one to show.
        contentLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

    }

    /**
     * For type 101, objects holds a Float ratio and two int colors. The first color is kept as
     * toolbarColor for the scroll blend, and the top view is tinted with the blend of both colors.
     * Any other type is ignored.
     */
    @Override
    public void onViewChange(int type, Object... objects) {
        // 101：轮播图切换时的背景色渐变
        if (type == 101) {
            this.toolbarColor = (int) objects[1];
            topView.setBackgroundColor(ColorUtils.blendColors((Float) objects[0], (int) objects[1], (int) objects[2]));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * When the stored value is empty, the platform layout is shown and the 119 view is flagged
     * hidden. When it is non-empty, the platform layout is hidden and the 119 view loads the
     * value, but only if the view is not already flagged visible. A value that changes while the
     * view is visible is therefore not reloaded.
     */
    private void update119View() {
        String strUrl = (String) PreferenceHelper.get(getContext(), "119", "");
        if (TextUtils.isEmpty(strUrl)) {
            platformLayout.setVisibility(View.VISIBLE);
            home119View.setVis(false);
        } else {
            if (!home119View.getVis()) {
                platformLayout.setVisibility(View.GONE);
                home119View.setVis(true);
                home119View.load(strUrl, this);
            }

        }
    }
}
