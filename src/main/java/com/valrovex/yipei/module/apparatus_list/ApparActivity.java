/*
 * Builds a pull-to-refresh page from a banner, two shortcut-category blocks and two product
 * floors, each filled by its own API call. initData binds the views, initView hooks refresh to
 * loadData, and initListener shows loading before the first loadData. Each child view hides itself
 * when it is handed nothing to show.
 */
package com.valrovex.yipei.module.apparatus_list;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.ApparLoucInfo;
import com.valrovex.yipei.bean.common.QixieInfo;
import com.valrovex.yipei.bean.common.ShortCateInfo;
import com.valrovex.yipei.module.apparatus_list.view.ApparBannerView;
import com.valrovex.yipei.module.apparatus_list.view.ApparHdongView;
import com.valrovex.yipei.module.apparatus_list.view.ApparOneShortView;
import com.valrovex.yipei.module.apparatus_list.view.ApparRxiaoView;
import com.valrovex.yipei.module.apparatus_list.view.ApparTwoShortView;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ApparActivity extends BaseXActivity {
    private SmartRefreshLayout refreshLayout;
    private ApparBannerView bannerView;
    private ApparOneShortView oneShortView;
    private ApparTwoShortView twoShortView;
    private ApparHdongView hdongView;
    private ApparRxiaoView rxiaoView;



    /**
     * Opens the page with no extras; all of its content comes from loadData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApparActivity.class));
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleText("器械专区");
        setTopVisible(true);
        setBackVisible(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Loading is shown only for the first load, so pull-to-refresh reloads without it.
        showLoading();
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Depends on initData having assigned refreshLayout before this runs; otherwise this call
        // would hit a null field.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.appar_refresh);
        // With load-more off, the layout only produces refresh events, and each one reloads every
        // section.
        refreshLayout.setEnableLoadMore(false);
        bannerView = (ApparBannerView) findViewById(R.id.appar_banner_view);
        oneShortView = (ApparOneShortView) findViewById(R.id.appar_short_view1);
        twoShortView = (ApparTwoShortView) findViewById(R.id.appar_short_view2);
        hdongView = (ApparHdongView) findViewById(R.id.appar_short_hdong);
        rxiaoView = (ApparRxiaoView) findViewById(R.id.appar_rxiao_hdong);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appar;
    }

    /**
     * Sends three independent requests (floors, banner, menu) that may finish in any order. A
     * failed one leaves its section as it was, which is hidden on the first load.
     */
    private void loadData() {
        ApiRequests.instrumentAd().submit(new ResponseCallback<ResponseData<List<ApparLoucInfo>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                // Only this request hides loading and ends the refresh animation, in both
                // callbacks, so a refresh may end before the banner or menu answers.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(ResponseData<List<ApparLoucInfo>> listResponseData) {
                hideLoading();
                refreshLayout.finishRefresh();
                // Any code other than "000000" ends loading but changes no view.
                if (listResponseData.getCode().equals("000000")) {
                    // Floors are routed by type: 1 goes to rxiaoView, 2 to hdongView, and other
                    // types are ignored. A later floor of the same type wins, so types [2, 1, 2]
                    // leave hdongView showing the third entry.
                    for (int i = 0; i < listResponseData.getContent().size(); i++) {
                        //楼1
                        if (listResponseData.getContent().get(i).type == 1) {
                            rxiaoView.setData(listResponseData.getContent().get(i));
                        }
                        //楼2
                        if (listResponseData.getContent().get(i).type == 2) {
                            hdongView.setData(listResponseData.getContent().get(i));
                        }
                    }
                }
            }
        });
        //轮播图
        ApiRequests.instrumentAdPage().submit(new ResponseCallback<ResponseData<QixieInfo>>() {
            @Override
            public void onSuccess(ResponseData<QixieInfo> serverRep) {
                if (serverRep.getCode().equals("000000")) {
                    // Without a banner block the banner is left untouched; an empty item list
                    // instead hides it inside setAdvDatas.
                    if (serverRep.getContent().instrumentBanner != null) {
                        bannerView.setAdvDatas(serverRep.getContent().instrumentBanner.getItems());
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
        ApiRequests.instrumentMenu().submit(new ResponseCallback<ResponseData<List<ShortCateInfo>>>() {
            @Override
            public void onSuccess(ResponseData<List<ShortCateInfo>> listResponseData) {
                if (listResponseData.getCode().equals("000000")) {
                    // The first category fills oneShortView and the second, if any, fills
                    // twoShortView; further categories are not shown. With a single category,
                    // twoShortView keeps its earlier state.
                    if (!ListUtils.isEmpty(listResponseData.getContent())) {
                        oneShortView.setData(listResponseData.getContent().get(0));
                        if (listResponseData.getContent().size() > 1) {
                            twoShortView.setData(listResponseData.getContent().get(1));
                        }

                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

}
