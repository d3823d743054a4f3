/*
 * Shows the home page's top banner: a looping ViewPager of HomeItem images, a strip indicator, and
 * a DivView whose colours follow the items' background colours. setItems refills the one list the
 * adapter also reads, then refreshes the pager and the indicator. While scrolling, the page
 * listener blends the colours of neighbouring items. When a page is selected, the listener moves
 * the indicator and tints the parent HomeFragment's title bar. Views are built once per instance,
 * and auto-play runs between onResume and onPause.
 */
package com.valrovex.yipei.main.home.adv;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.main.home.HomeFragment;
import com.valrovex.yipei.main.home.adv.adapter.HomeBannerPagerAdapter;
import com.valrovex.yipei.views.DivView;

import app.config.SizeConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.AutoPlayController;

import com.valrovex.yipei.tools.ScreenUtils;

public class HomeTopAdvFragment extends Fragment {
    private View rootView;
    private LinearLayout advContainer;
    private ViewPager viewPager;
    private HomeBannerPagerAdapter bannerAdapter;
    private StripSlide stripSlide;
    private DivView divView;

    /**
     * Shared with bannerAdapter by reference and only cleared and refilled, never reassigned, so
     * the adapter always reads the current items.
     */
    private List<HomeItem> items = new ArrayList<>();
    private AutoPlayController autoPlayer;

    /**
     * percent is positionOffset from onPageScrolled: 0 at the current page, rising towards 1 as
     * the next page slides in.
     */
    private void applyDivColors(float percent, @ColorInt int topColor, @ColorInt int botColor) {
        divView.setProgressColors(percent, topColor, botColor);
    }

    private void refreshBanner(boolean categorieChanged) {
        // setItems may run before onCreateView has built the adapter, or when there is no context;
        // the items are still stored and are shown when onCreateView calls refreshBanner(true).
        if (getContext() == null || bannerAdapter == null) return;

        bannerAdapter.notifyDataSetChanged();

        // Jumping to the adapter's start position only on request keeps the user's current page
        // when the item count has not changed.
        if (categorieChanged)
            viewPager.setCurrentItem(bannerAdapter.getStartPosition());

        stripSlide.setIcount(items.size());
        stripSlide.setOffset(LoopPagerAdapter.getRealPosition(viewPager.getCurrentItem(), items.size()));
    }

    private void addPageListener() {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Real indexes of the page being left and the page coming in, whose colours are
                // blended by positionOffset.
                int index1 = LoopPagerAdapter.getRealPosition(position, items.size());
                int index2 = LoopPagerAdapter.getRealPosition(position + 1, items.size());

                if (index1 >= 0 && index2 >= 0) {
                    int bgColor1;
                    try {
                        // A null or unparsable colour string makes parseColor throw, so that side
                        // falls back to colour C1.
                        bgColor1 = Color.parseColor(items.get(index1).getBackgroundColor());
                    } catch (Exception e) {
                        bgColor1 = getResources().getColor(R.color.C1);
                    }

                    int bgColor2;
                    try {
                        bgColor2 = Color.parseColor(items.get(index2).getBackgroundColor());
                    } catch (Exception e) {
                        bgColor2 = getResources().getColor(R.color.C1);
                    }

                    applyDivColors(positionOffset, bgColor1, bgColor2);
                }
            }

            @Override
            public void onPageSelected(int position) {
                stripSlide.setIcount(items.size());
                stripSlide.setOffset(LoopPagerAdapter.getRealPosition(position, items.size()));

                // The title bar is tinted only when the host is a HomeFragment and the item's
                // colour parses; otherwise it keeps its previous colour.
                Fragment parent = getParentFragment();
                if (parent instanceof HomeFragment) {
                    int index = LoopPagerAdapter.getRealPosition(position, items.size());
                    if (index >= 0) {
                        try {
                            ((HomeFragment) parent).setTitleBarColor(Color.parseColor(items.get(index).getBackgroundColor()));
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.addOnPageChangeListener(listener);
    }

    private void initViews() {
        advContainer = (LinearLayout) rootView.findViewById(R.id.ll_adv);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);

        divView = (DivView) rootView.findViewById(R.id.v_div);
        stripSlide = (StripSlide) rootView.findViewById(R.id.v_ss);

        bannerAdapter = new HomeBannerPagerAdapter(getContext(), items);

        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
        } catch (Exception e) {
            final String tag = "";
            Log.e(tag, e.getMessage());
        }
        viewPager.setAdapter(bannerAdapter);
        // The controller is created here, so onResume and onPause depend on onCreateView having
        // run first.
        autoPlayer = new AutoPlayController(viewPager);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = advContainer.getLayoutParams();
        // The height keeps the SizeConfig ratio over the screen width minus 22.5dp. On a
        // 1080px-wide screen at 3x density, about 1012px is multiplied by widthSmall before
        // dividing by widthLarge, and integer division truncates the result.
        layoutParams.height = (dm.widthPixels - ScreenUtils.dp2px(getContext(), 22.5F)) * SizeConfig.widthSmall / SizeConfig.widthLarge;
        advContainer.setLayoutParams(layoutParams);
    }

    /* ----------------------------------- Public Methods ----------------------------------- */

    public static HomeTopAdvFragment newInstance() {
        // The arguments are empty; data arrives later through setItems.
        Bundle args = new Bundle();
        HomeTopAdvFragment fragment = new HomeTopAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setItems(List<HomeItem> items) {
        if (items != null) {
            // changed is true when the size is unchanged, so refreshBanner resets to the start
            // page only when the count differs. Going from 3 items to 4 jumps to the start; going
            // from 3 to 3 keeps the current page.
            boolean changed = items.size() == this.items.size();
            this.items.clear();
            this.items.addAll(items);
            refreshBanner(!changed);
        } else {
            this.items.clear();
            // A null list empties the banner without moving the pager.
            refreshBanner(false);
        }
    }

    /* ----------------------------------- Life Cycle ----------------------------------- */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView outlives view destruction, so a returning fragment reuses its views instead of
        // inflating again and registering a second page listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_adv_top, container, false);

            initViews();
            addPageListener();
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
        autoPlayer.start();
    }
}
