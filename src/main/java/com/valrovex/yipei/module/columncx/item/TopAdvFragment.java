/*
 * Shows a horizontally paged banner of HomeItem entries sized to the screen width. A StripSlide
 * indicator tracks the current page, and an AutoPlayController advances pages while the fragment
 * is resumed. The view is built once in onCreateView, which runs initViews, the page listener and
 * a first refresh. setItems may arrive before or after that, and it always goes through
 * refreshBanner, which does nothing until the adapter exists. The items list is handed to
 * BannerPagerAdapter at construction and is only cleared and refilled, never reassigned.
 */
package com.valrovex.yipei.module.columncx.item;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.module.columncx.adapter.BannerPagerAdapter;

import app.config.SizeConfig;

import java.util.ArrayList;
import java.util.List;

import app.ui.AutoPlayController;

import com.valrovex.yipei.tools.ScreenUtils;

public class TopAdvFragment extends Fragment {

    private View rootView;

    private LinearLayout advLayout;
    private ViewPager viewPager;
    private StripSlide stripSlide;

    /**
     * Created eagerly so setItems can store data before the view exists; the first refreshBanner
     * in onCreateView then displays it.
     */
    private List<HomeItem> items = new ArrayList<>();

    private BannerPagerAdapter bannerAdapter;
    private AutoPlayController autoPlayer;

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count is set again on every selection because setItems may have changed the
                // list size since the last refresh. The pager position passes through
                // LoopPagerAdapter.getRealPosition with that count before it becomes the indicator
                // offset.
                stripSlide.setIcount(items.size());
                stripSlide.setOffset(LoopPagerAdapter.getRealPosition(position, items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    private void refreshBanner(boolean resetCurrentItem) {
        // A null adapter means initViews has not run yet, and a null context means the fragment is
        // detached. In either case the items stay stored for the next refresh.
        if (getContext() == null || bannerAdapter == null) {
            return;
        }

        // With no pages, the whole banner root is hidden rather than showing an empty pager.
        if (bannerAdapter.getCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        bannerAdapter.notifyDataSetChanged();

        // Callers pass true only for the first build and when the item count changes, so replacing
        // three items with three new ones keeps the current page.
        if (resetCurrentItem) {
            viewPager.setCurrentItem(bannerAdapter.getStartPosition());
        }

        stripSlide.setIcount(items.size());
        stripSlide.setOffset(LoopPagerAdapter.getRealPosition(viewPager.getCurrentItem(), items.size()));
    }


    private void initViews() {
        advLayout = rootView.findViewById(R.id.ll_adv);
        viewPager = rootView.findViewById(R.id.viewpage);
        stripSlide = rootView.findViewById(R.id.v_ss);

        bannerAdapter = new BannerPagerAdapter(getContext(), items);
        viewPager.setAdapter(bannerAdapter);
        autoPlayer = new AutoPlayController(viewPager);

        // 按屏幕宽度和 SizeConfig 的比例计算 Banner 高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: on a 1080px-wide screen where 22.5dp converts to 68px, the banner is 1012px
        // wide and its height is 1012 * heightSmall / heightXLarge. Multiplying first means
        // integer division truncates only the final pixel value, not the ratio.
        int bannerWidth = dm.widthPixels - ScreenUtils.dp2px(getContext(), 22.5f);
        ViewGroup.LayoutParams bannerParams = advLayout.getLayoutParams();
        bannerParams.height = bannerWidth * SizeConfig.heightSmall / SizeConfig.heightXLarge;
        advLayout.setLayoutParams(bannerParams);
    }

    public static TopAdvFragment newInstance() {
        Bundle arguments = new Bundle();

        TopAdvFragment fragment = new TopAdvFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so a later onCreateView returns the same view without
        // re-running setup or re-creating the adapter and auto-player.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promtion_top_adv, container, false);

            initViews();
            setupPageListener();
            refreshBanner(true);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        autoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only between resume and pause. autoPlayer is set by initViews during
        // onCreateView, which precedes the first onResume.
        autoPlayer.start();
    }

    public void setItems(List<HomeItem> newItems) {
        if (newItems != null) {
            // Same-size updates refresh in place without jumping pages, while a different size
            // resets to the adapter's start position. A null list clears the banner, which
            // refreshBanner then hides, and keeps the current item.
            boolean refreshSameSize = (newItems.size() == items.size());
            items.clear();
            items.addAll(newItems);
            refreshBanner(!refreshSameSize);
        } else {
            items.clear();
            refreshBanner(false);
        }
    }
}
