/*
 * Shows one product floor as a title, a three-column grid of goods and a more button. setData
 * either hides the view or stores the floor, swaps its goods into the adapter and sets the title.
 * The more button opens a goods list filtered by the floor's customized label, and a tapped cell
 * opens that item's details. iniView attaches the adapter that iniCreate builds, so iniCreate has
 * to run first.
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
import com.valrovex.yipei.module.apparatus_list.adapter.ApparHdongAdapter;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ApparHdongView extends BaseXViewGroup {

    private ApparHdongAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Replaced by the floor's own list in setData, so item click positions index the same list the
     * adapter displays.
     */
    private List<Goods> goodsList;
    private ApparLoucInfo loucInfo;
    private TextView moreButton;
    private TextView titleText;

    public ApparHdongView(@NonNull Context context) {
        super(context);
    }

    public ApparHdongView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ApparHdongView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        adapter = new ApparHdongAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_apphd_re);
        moreButton = findViewById(R.id.tv_btn_more);
        titleText = findViewById(R.id.tv_btn_name);
        recyclerView.setAdapter(adapter);
        // Uses three columns, and nested scrolling is off so the grid scrolls with the outer page.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // loucInfo stays null until a successful setData, so a tap before then fails
                // inside the try and does nothing.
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
        // A null floor or empty goods hides the view and keeps the previous loucInfo and adapter
        // data.
        if (loucInfo == null || ListUtils.isEmpty(loucInfo.goodsList)) {
            setVisibility(GONE);
        } else {
            this.loucInfo = loucInfo;
            setVisibility(VISIBLE);
            // goodsList points at the same list handed to the adapter, keeping click positions
            // aligned with the cells.
            goodsList = loucInfo.goodsList;
            adapter.setNewData(goodsList);
            titleText.setText(loucInfo.title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_hdong;
    }
}
