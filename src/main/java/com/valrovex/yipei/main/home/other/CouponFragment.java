/*
 * Shows a rotating text banner of coupon lines. onCreateView inflates the layout once, then
 * initBanner binds the banner to the coupons list, registers a click logger and starts rotation.
 * loadCoupons then fills the list with five fixed lines and passes it to the banner again.
 * Rotation is stopped in onDestroy.
 */
package com.valrovex.yipei.main.home.other;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrovex.yipei.R;
import com.valrovex.yipei.views.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends Fragment {
    private View rootView;
    private TextBannerView bannerView;
    private List<String> coupons = new ArrayList<>();

    private void initBanner() {
        bannerView = (TextBannerView) rootView.findViewById(R.id.tbv_coupon);
        //设置数据源
        bannerView.setDatas(coupons);
        //添加每项点击事件
        bannerView.setItemOnClickListener(position -> CouponFragment.logClick(position));
        //启动
        bannerView.start();
    }

    private void loadCoupons() {
        List<String> list = new ArrayList<>();
        list.add("学好Java、Android、C#、C、ios、html+css+js");
        list.add("走遍天下都不怕！！！！！");
        list.add("不是我吹，就怕你做不到，哈哈");
        list.add("demouser");
        list.add("你是最棒的，奔跑吧孩子！");

        coupons.addAll(list);
        // The banner first received the list while it was still empty, so the filled list is
        // passed again.
        bannerView.setDatas(coupons);
    }

    private static void logClick(int position) {
        Log.i("点击了：", position + ">>");
    }

    /* ----------------------------------- Public Methods ----------------------------------- */

    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* ----------------------------------- Life Cycle ----------------------------------- */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are built once per instance; later calls return the existing rootView, so the
        // coupon lines are never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_coupon, container, false);

            initBanner();
            loadCoupons();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // bannerView stays null if onCreateView never ran.
        if (bannerView != null) {
            bannerView.stop();
        }
    }
}
