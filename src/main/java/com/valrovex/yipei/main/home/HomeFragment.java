/*
 * Builds the home screen. On first view creation it adds the banner, shortcut and activity child
 * fragments, wires the search, message and scan buttons, and loads the home units and hot words.
 * loadHomeData is the one reload path: the pull-to-refresh, the load view's retry, an EventBus
 * message with code 3 and onResume after more than 20 seconds all lead to it. Its result goes to
 * bindHomeUnits, which either shows a web page from the "appActivityMain" unit or fills the child
 * fragments. dataLoaded and lastRefreshTime are shared by all these paths.
 */
package com.valrovex.yipei.main.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiRequests;

import badge.MsgBadgeHelper;

import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.common.HotWord;
import com.valrovex.yipei.bean.event_bean.MessageEvent;
import com.valrovex.yipei.main.home.activity.ActivitFragment;
import com.valrovex.yipei.main.home.adv.HomeTopAdvFragment;
import com.valrovex.yipei.main.home.other.CouponFragment;
import com.valrovex.yipei.main.home.other.ShortcutFragment;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.qr.CaptureActivity;
import com.valrovex.yipei.tools.StatusBarUtil;
import com.valrovex.yipei.views.EgScrollView;
import com.valrovex.yipei.web.base.HotFragment;

import dialog.DialogHelper;

import app.ui.ScrollTitleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.startup.ToastUtil;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and then reused, so returning to this fragment keeps its child fragments and
     * loaded content instead of rebuilding them.
     */
    private View rootView;

    private DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout hotLayout;
    private LinearLayout hotContentLayout;

    private ScrollTitleHelper scrollTitleBar;
    private MsgBadgeHelper messageTip;
    private HotFragment themeFragment;
    private HomeTopAdvFragment advFragment;
    private ShortcutFragment cateFragment;
    private CouponFragment couponFragment;
    private ActivitFragment activitFragment;
    /**
     * lastToastTime and lastErrorCode throttle the alert for response codes other than "000000".
     * lastToastTime starts at 0, so the elapsed-time test passes and the first such code always
     * alerts.
     */
    private long lastToastTime;
    private String lastErrorCode = "";

    /**
     * False until the first response arrives. While false, a load shows the full loading view and
     * a failure shows the fail view; after that, reloads run quietly behind the pull-to-refresh
     * header.
     */
    private boolean dataLoaded;
    /**
     * Time the last load started. onResume compares it against 20000 ms, and onError sets it back
     * to 0 so that the next resume always retries.
     */
    private long lastRefreshTime;


    /**
     * Starts the hot-words request and the home-units request side by side. lastRefreshTime is
     * stamped before any response arrives, so a resume within 20 seconds of starting does not fire
     * a second load.
     */
    private void loadHomeData() {
        if (!dataLoaded) {
            loadView.showLoad();
        }

        loadHotWords();

        lastRefreshTime = System.currentTimeMillis();

        ApiRequests.indexAds().submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onError(ERR err) {
                // The refresh header is finished on every outcome, so it does not stay in its
                // refreshing state after a failure.
                refreshLayout.finishRefresh();
                ToastUtil.logInfo(getContext(), "");
                if (!dataLoaded) {
                    loadView.showFail();
                }

                lastRefreshTime = 0;
            }

            @Override
            public void onSuccess(final ResponseData<HashMap<String, HomeUnit>> responseData) {
                refreshLayout.finishRefresh();
                // Both branches hide the load view and bind the returned content. A code other
                // than "000000" also raises an alert with the server message.
                if (responseData.getCode().equals("000000")) {
                    loadView.hideAll();
                    dataLoaded = true;
                    bindHomeUnits(responseData.getContent());
                } else {
                    loadView.hideAll();
                    dataLoaded = true;
                    bindHomeUnits(responseData.getContent());

                    // The alert shows only when the code differs from the last alerted one or more
                    // than 300000 ms (5 minutes) have passed. For example, the same code returned
                    // 2 minutes later shows nothing, while a new code shows at once.
                    if (!responseData.getCode().equals(lastErrorCode) || System.currentTimeMillis() - lastToastTime > 300000) {
                        lastToastTime = System.currentTimeMillis();
                        lastErrorCode = responseData.getCode();

                        DialogHelper.showAlert(getActivity(), responseData.getMessage(), "", null);
                    }

                }

            }
        });

    }

    /**
     * Errors are ignored and the previous hot words stay in place; only a "000000" response
     * replaces them.
     */
    private void loadHotWords() {
        ApiRequests.hotWords().submit(new ResponseCallback<ResponseData<List<HotWord>>>() {
            @Override
            public void onSuccess(ResponseData<List<HotWord>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    showHotWords(responseData.getContent());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    private void initData() {
        loadHomeData();
    }


    /**
     * commit() is asynchronous, so the child views may not exist yet when the first response
     * arrives. The fragment fields are set at once, and that is what bindHomeUnits relies on.
     */
    private void initFragments() {

        advFragment = HomeTopAdvFragment.newInstance();
        cateFragment = ShortcutFragment.newInstance();
        couponFragment = CouponFragment.newInstance();
        activitFragment = ActivitFragment.newInstance();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv,
                        advFragment)
                .replace(R.id.fragment_cate, cateFragment)
                .replace(R.id.fragment_activit, activitFragment)
                .commit();

    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy. onCreateView runs this
     * only once per instance, so registration is never repeated.
     */
    private void bindListeners() {
        rootView.findViewById(R.id.ll_btn_search).setOnClickListener(this);
        rootView.findViewById(R.id.btn_msg).setOnClickListener(this);
        rootView.findViewById(R.id.btn_qr).setOnClickListener(this);
        // Retry from the fail view and the pull-to-refresh gesture both go through loadHomeData.
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadHomeData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeData();
            }
        });
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        //默认加载框架
        loadView = rootView.findViewById(R.id.v_load);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setEnableLoadMore(false);//禁止加载更多
        refreshLayout.setEnableRefresh(true);//开启刷新

        hotLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot);
        hotContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot_content);


        // ScrollTitleHelper links the title bar to the scroll view. setTitleBarColor and onDestroy
        // use it, so both depend on initViews having run.
        scrollTitleBar = new ScrollTitleHelper(getActivity(), (EgScrollView) rootView.findViewById(R.id.scrollview));
        scrollTitleBar.setTitleView(rootView.findViewById(R.id.root_title));
        scrollTitleBar.setup();

        messageTip = new MsgBadgeHelper(getContext(), rootView.findViewById(R.id.btn_msg));

        // The status-bar spacer is sized to the real status bar height so content starts below it;
        // this step is skipped when the layout has no such view.
        View vStatusBar = rootView.findViewById(R.id.v_status_bar);
        if (vStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shown when the camera permission is denied. The positive button opens the system app-details
     * settings page for this app, addressed by a "package:" URI built from the package name.
     */
    private void showCameraPermissionDialog() {
        DialogHelper.showAlert(getActivity(), "缺少相机权限，不能正常使用扫码，请前往设置", "", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(localIntent);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    //绑定远程数据
    private void bindHomeUnits(final HashMap<String, HomeUnit> data) {
        // Null content leaves the screen as it was.
        if (data == null) return;

        // A non-empty url in the "appActivityMain" unit switches the whole home screen to a web
        // page: the native refresh layout is hidden and HotFragment loads the url. Otherwise the
        // native sections are shown and the web fragment is hidden.
        HomeUnit activityUnit = data.get("appActivityMain");
        if (activityUnit != null && activityUnit.getUrl() != null && activityUnit.getUrl().length() > 0) {
            //运营活动
            refreshLayout.setVisibility(View.GONE);
            // The web fragment is created once and afterwards only shown or hidden.
            // commitAllowingStateLoss lets this run from a network callback that arrives after
            // state was saved, where commit would throw.
            if (themeFragment == null) {
                themeFragment = HotFragment.newInstance();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_theme, themeFragment)
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction()
                        .show(themeFragment).commitAllowingStateLoss();
            }

            themeFragment.loadUrl(activityUnit.getUrl());

        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            if (themeFragment != null) {
                getChildFragmentManager().beginTransaction()
                        .hide(themeFragment).commitAllowingStateLoss();
            }

            //首页
            HomeUnit banner = data.get("banner");
            if (banner != null) {
                // A missing banner unit leaves the previous banner items in place.
                advFragment.setItems(banner.getItems());
            }

            //美好活动
            activitFragment.setHomeUnits(data);


            //icon入口
            HomeUnit entryUnit = data.get("appEntry");
            if (entryUnit == null || entryUnit.getItems() == null) {
                // A missing entry unit or item list clears the shortcut grid with an empty list
                // instead of passing null.
                cateFragment.setHomeItems(new ArrayList<>());
            } else {
                cateFragment.setHomeItems(entryUnit.getItems());
            }

        }
    }

    //setTitleBar颜色
    public void setTitleBarColor(@ColorInt int color) {
        // Valid only after onCreateView, because scrollTitleBar is created in initViews.
        scrollTitleBar.setColor(color);
    }

    /**
     * Rebuilds the hot-word row with at most 6 entries: with 8 words the loop stops at i = 6, and
     * with 3 words it adds all 3. Returns early when the fragment has no context, and a null or
     * empty list hides the row.
     */
    public void showHotWords(List<HotWord> hotWords) {
        Context context = getContext();
        if (context == null) return;
        if (hotWords == null || hotWords.size() == 0) {
            hotLayout.setVisibility(View.GONE);
            return;
        }

        // Clearing first keeps repeated refreshes from appending duplicate entries.
        hotContentLayout.removeAllViews();
        for (int i = 0; i < hotWords.size() && i < 6; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_hot, hotContentLayout, false);
            TextView tvHot = itemView.findViewById(R.id.tv_hot);
            // The HotWord is stored as the view's tag so the click listener can read it back.
            tvHot.setTag(hotWords.get(i));
            tvHot.setOnClickListener(new HotWordClickListener());
            tvHot.setText(hotWords.get(i).getHotWords());
            hotContentLayout.addView(itemView);
        }
    }

    /**
     * Opens the goods list for the tapped word. Type "1" maps to searchType 1, and any other type,
     * including null, maps to 0; the word's keywords become the search keys and its display text
     * is passed along.
     */
    class HotWordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HotWord) {
                HotWord hotWord = (HotWord) tag;
                GoodsWords goodsWords = new GoodsWords();
                if ("1".equals(hotWord.getType())) {
                    goodsWords.searchType = 1;
                } else {
                    goodsWords.searchType = 0;
                }
                goodsWords.keyWords = hotWord.getKeywords();
                GoodListActivity.start(getContext(), hotWord.getHotWords(), goodsWords);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Only code 3 triggers a reload; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void datachange(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 3) {
            loadHomeData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_btn_search) {
            HuntNewActivity.start(getContext());
        } else if (id == R.id.btn_msg) {
            MsgActivity.start(getContext());
        } else if (id == R.id.btn_qr) {
            // Scanning needs the camera: if the permission is granted, CaptureActivity opens; if
            // denied, the settings prompt is shown.
            PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    showCameraPermissionDialog();
                }

                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    CaptureActivity.start(getContext());
                }
            }, Manifest.permission.CAMERA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything is built only on the first call, and later calls return the cached view.
        // Order matters: initViews must set loadView and refreshLayout before bindListeners and
        // initData use them.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
            initFragments();
            initViews();
            bindListeners();
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the single registration in bindListeners. The helpers are null-checked because
        // they exist only after onCreateView has run.
        EventBus.getDefault().unregister(this);
        if (messageTip != null) {
            messageTip.release();
        }

        if (scrollTitleBar != null) {
            scrollTitleBar.release();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // statusBarDarkFont(false) requests light status-bar icons, and this is reapplied on every
        // resume.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .init();

        //20秒刷新
        if (System.currentTimeMillis() - lastRefreshTime > 20000) {
            // Reloads when more than 20000 ms have passed since the last load started. For
            // example, returning after 15 s keeps the current content, while returning after 25 s
            // refreshes it.
            loadHomeData();
        }

    }
}
