/*
 * Shows a product floor as a titled two-column grid with a more button. iniCreate builds the
 * adapter over an empty list and iniView attaches it and hides the view. setData then either keeps
 * it hidden or installs the floor's goods and title. Taps on a cell open that item's details, and
 * the more button opens a goods list using the floor's title and customized label.
 */
package com.valrovex.yipei.module.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ApparLoucInfo;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.apparatus_list.adapter.ApparRxiaoAdapter;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ApparRxiaoView extends BaseXViewGroup {

    private ApparRxiaoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Swapped for the floor's list in setData; the item click handler reads positions from it, so
     * it must stay the list the adapter shows.
     */
    private List<Goods> goodsList;
    private ApparLoucInfo loucInfo;
    private TextView moreButton;
    private TextView titleText;

    public ApparRxiaoView(@NonNull Context context) {
        super(context);
    }

    public ApparRxiaoView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ApparRxiaoView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        adapter = new ApparRxiaoAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_rxiao_re);
        moreButton = findViewById(R.id.tv_btn_more);
        titleText = findViewById(R.id.tv_btn_name);
        recyclerView.setAdapter(adapter);
        // Uses two columns, with nested scrolling disabled so the outer page handles all
        // scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Before any floor is set, loucInfo is null; the catch absorbs that case so the
                // tap is simply ignored.
                try {
                    GoodsWords goodsWords = new GoodsWords();
                    goodsWords.customizedLabel = loucInfo.customizedLabel;
                    GoodListActivity.start(getContext(), loucInfo.title, goodsWords);
                } catch (Exception e) {
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.start(getContext(),goodsList.get(position).getId());
            }
        });
    }

    public void setData(ApparLoucInfo loucInfo) {
        // On a null floor or an empty goods list the view hides, but the last loucInfo and adapter
        // contents remain.
        if (loucInfo == null || ListUtils.isEmpty(loucInfo.goodsList)) {
            setVisibility(GONE);
        } else {
            this.loucInfo = loucInfo;
            setVisibility(VISIBLE);
            // The adapter receives the floor's list itself and goodsList refers to it too, so
            // position n in a click is goods n on screen.
            goodsList = loucInfo.goodsList;
            adapter.setNewData(goodsList);
            titleText.setText(loucInfo.title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_rxiao;
    }
}
