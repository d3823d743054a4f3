package com.valrovex.yipei.module.activits.fragment;

import android.os.Bundle;

import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.activits.ExplosiveGoldActivity;
import com.valrovex.yipei.module.product.goods.GoodsFragment;

/**
 * Goods list of the "爆款进Gold" screen: the goods search list, searched with the host activity's
 * GoodsWords, which its sort menu and search box edit before calling refresh().
 */
public class ExplosiveGoldGoodsFragment extends GoodsFragment {

    public static ExplosiveGoldGoodsFragment newInstance() {
        ExplosiveGoldGoodsFragment fragment = new ExplosiveGoldGoodsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected GoodsWords getWords() {
        // Under any other host there are no words, and null is returned.
        if (getActivity() instanceof ExplosiveGoldActivity) {
            // The activity's own object is returned, so its later edits apply on the next
            // refresh().
            return ((ExplosiveGoldActivity) getActivity()).getGoodsWords();
        }
        return null;
    }
}
