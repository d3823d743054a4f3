/*
 * Shows a vertical list of Goods inside a BaseXViewGroup and reports taps on its rows. iniCreate
 * builds the list and adapter, iniView attaches the adapter to the RecyclerView and initListener
 * registers the child-click handler, so iniCreate must run before the other two. setData replaces
 * the rows and shows an empty layout when none remain; addData appends. Buy-button taps go to the
 * listener as 103 and card taps as 102, each with the Goods at that position.
 */
package com.valrovex.yipei.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.Join.adapter.JoinButAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class JoinButView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    /**
     * The adapter is built on this list and refreshed with it, so positions from the click handler
     * index the same rows.
     */
    private List<Goods> goodsList;
    private JoinButAdapter adapter;

    public JoinButView(Context context) {
        super(context);
    }

    public JoinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends to the existing rows; unlike setData it sets no empty view.
     */
    public void addData(List<Goods> data) {
        goodsList.addAll(data);
        adapter.setNewData(goodsList);
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        // iniView and initListener dereference adapter, so this must have run first.
        goodsList = new ArrayList<>();
        adapter = new JoinButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = (RecyclerView) findViewBy(R.id.join_but_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_btn_buy:
                        getListener().onViewChange(103, goodsList.get(position));
                        break;
                    case R.id.cv_lyout:
                        Log.e("萨达十大所大", "啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥");
                        getListener().onViewChange(102, goodsList.get(position));
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_but;
    }

    /**
     * Clears and copies, so the caller's list is not kept; passing null throws
     * NullPointerException from addAll, and an empty list shows layout_base_empty.
     */
    public void setData(List<Goods> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
        adapter.setNewData(goodsList);
        if (ListUtils.isEmpty(goodsList)) {
            adapter.setEmptyView(R.layout.layout_base_empty);
        }
    }
}
