/*
 * Gives screen fragments access to the hosting activity through GoodsWordsProvider, returning null
 * when the fragment is detached or the activity does not implement it.
 */
package com.valrovex.yipei.module.product.screen.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrovex.yipei.bean.common.GoodsWords;

import host.GoodsWordsProvider;

public class BaseScreenFragment extends Fragment {


    private GoodsWords goodsWords;

    protected final GoodsWordsProvider getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsWordsProvider) {
            return (GoodsWordsProvider) activity;
        } else {
            return null;
        }
    }

    /**
     * Caches the first non-null GoodsWords from the host. While none is available, each call
     * retries the lookup; later calls return the same cached object, whose fields subclasses
     * modify.
     */
    protected final GoodsWords getGoodsWords() {
        if (goodsWords != null) {
            return goodsWords;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof GoodsWordsProvider) {
                goodsWords = ((GoodsWordsProvider) activity).getGoodsWords();
            }
            return goodsWords;
        }
    }
}
