/*
 * Hosts the home page's activity sections as child fragments declared in its layout and hands each
 * one its unit from the home-units map under a fixed key. setHomeUnits may arrive before or after
 * the view exists. The map is stored either way, and bindSubFragments pushes data only after
 * onCreateView has found the children and set dataReady, so whichever of the two happens second
 * does the binding.
 */
package com.valrovex.yipei.main.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeUnit;

import java.util.HashMap;

public class ActivitFragment extends Fragment {
    private View rootView;

    private WeekGoodsFragment weekGoodsFragment;//本周主推
    private SeckillFragment seckillFragment;//秒杀
    private CouponListFragment couponListFragment;//优惠卷
    private DayDayFragment dayDayFragment;//必抢好货
    private RecommendFragment recommendFragment;//推荐
    private BuyGiftFragment buyGiftFragment;//限时主题买赠
    private BrandFragment brandFragment;//品牌来袭
    private HeatGoodFragment heatGoodFragment;//热销爆品
    private NewGoodFragment newGoodFragment;//新品上市推荐
    private FamilyGoodFragment familyGoodFragment;//家庭必备
    private ChineGoodFragment chineseGoodFragment;//滋补养生

    /**
     * Latest map from HomeFragment, kept so it can be applied once the children have been found.
     */
    private HashMap<String, HomeUnit> homeUnits;

    /**
     * Set only after the child lookups in onCreateView, so bindSubFragments never reaches the
     * child fields while they are still null.
     */
    private boolean dataReady = false;

    private void bindSubFragments() {
        if (dataReady && homeUnits != null) {

            // Each child receives the unit under its own key; a key missing from the map passes
            // null to that child.
            weekGoodsFragment.setData(homeUnits.get("selection"));
            couponListFragment.bindUnit(homeUnits.get("appCoupon"));
            seckillFragment.setData(homeUnits.get("IndexFlashSale"));
            dayDayFragment.bindUnit(homeUnits.get("dailySpecials"));
            recommendFragment.showUnit(homeUnits.get("recommenFor"));
            buyGiftFragment.bindUnit(homeUnits.get("appBuyFree"));
            brandFragment.bindUnit(homeUnits.get("brand"));
            heatGoodFragment.bindUnit(homeUnits.get("hotSeason"));
            newGoodFragment.bindUnit(homeUnits.get("newArrivals"));
            familyGoodFragment.bindUnit(homeUnits.get("familyHealth"));
            chineseGoodFragment.bindUnit(homeUnits.get("chineseMedicine"));

        }
    }

    private void onDataReady() {
        dataReady = true;
        bindSubFragments();
    }

    private void findSubFragments() {
        // The children are declared in fragment_home_activit and found by container id, so this
        // must run after the layout is inflated.
        weekGoodsFragment = (WeekGoodsFragment) getChildFragmentManager().findFragmentById(R.id.fragment_week);
        seckillFragment = (SeckillFragment) getChildFragmentManager().findFragmentById(R.id.fragment_skill);
        couponListFragment = (CouponListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_coupon);
        dayDayFragment = (DayDayFragment) getChildFragmentManager().findFragmentById(R.id.fragment_dayday);
        recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentById(R.id.fragment_recommend);
        buyGiftFragment = (BuyGiftFragment) getChildFragmentManager().findFragmentById(R.id.fragment_buygift);

        brandFragment = (BrandFragment) getChildFragmentManager().findFragmentById(R.id.fragment_brand);
        heatGoodFragment = (HeatGoodFragment) getChildFragmentManager().findFragmentById(R.id.fragment_heatgood);
        newGoodFragment = (NewGoodFragment) getChildFragmentManager().findFragmentById(R.id.fragment_newgood);
        familyGoodFragment = (FamilyGoodFragment) getChildFragmentManager().findFragmentById(R.id.fragment_familygood);
        chineseGoodFragment = (ChineGoodFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chinegood);

    }

    public static ActivitFragment newInstance() {
        Bundle args = new Bundle();

        ActivitFragment fragment = new ActivitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per instance; onDataReady then binds any map that setHomeUnits stored
        // earlier.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_activit, container, false);
            findSubFragments();
            onDataReady();
        }
        return rootView;
    }

    /**
     * Binds at once if the view is ready; otherwise it only stores the map for onCreateView to
     * apply.
     */
    public void setHomeUnits(HashMap<String, HomeUnit> units) {
        homeUnits = units;
        bindSubFragments();
    }


}
