/*
 * Horizontal strip of tiered prices for a goods item. iniCreate makes the backing list and the
 * LadderAdapter, and iniView binds the RecyclerView to that adapter. Both setData overloads, for a
 * PopAddBean or a Goods, send their tier list to one shared method, which hides the whole view
 * when the list is empty or null.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.common.PopAddBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.item.adapter.LadderAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemLadderView extends BaseXViewGroup {

    private LinearLayout topLayout;


    private RecyclerView recyclerView;

    private List<LadderPrice> ladderPrices;
    private LadderAdapter adapter;

    public GoodsItemLadderView(@NonNull Context context) {
        super(context);
    }

    public GoodsItemLadderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLadderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_ladder;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        ladderPrices = new ArrayList<>();
        // iniView attaches this adapter, so iniCreate must run before iniView.
        adapter = new LadderAdapter(ladderPrices);
    }

    @Override
    public void iniView() {
        super.iniView();
        topLayout = findViewById(R.id.dder_top);
        recyclerView = findViewById(R.id.dder_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps the horizontal list out of nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(PopAddBean goods) {
        applyLadderPrices(goods.tieredPricingList);
    }

    private void applyLadderPrices(List<LadderPrice> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            // The caller's list replaces the field and goes to adapter.setNewData. This is the
            // only place the view is shown again after an empty list hid it.
            ladderPrices = list;
            adapter.setNewData(list);
            setVisibility(View.VISIBLE);
        }
    }

    public void setData(Goods goods) {
        applyLadderPrices(goods.getTieredPricingList());
    }
}
