/*
 * Shows a grid of category shortcuts and opens the goods list for the tapped category. iniCreate
 * builds an empty backing list and its adapter. iniView attaches that adapter to the RecyclerView
 * with a default of four columns. setCategories later swaps in the real data and a column count.
 * The click handler reads the cateList field by adapter position, so that field and the adapter's
 * data must stay the same list.
 */
package com.valrovex.yipei.module.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ShortCateInfo;
import com.valrovex.yipei.module.apparatus_list.adapter.ApparShortAdapter;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ApparShortcutView extends BaseXViewGroup {


    private ApparShortAdapter adapter;

    private RecyclerView recyclerView;

    private List<ShortCateInfo> cateList;


    public ApparShortcutView(@NonNull Context context) {
        super(context);
    }

    /**
     * Requires iniView to have run, since it dereferences recyclerView. A new GridLayoutManager
     * replaces the four-column default; for example, columu 5 gives five cells per row.
     */
    public void setCategories(List<ShortCateInfo> list, int columu) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columu));
        // Kept in step with the adapter so that position lookups in the click handler hit the item
        // the user tapped.
        this.cateList = list;
        adapter.setNewData(list);
    }

    @Override

    public void iniCreate(Context context) {
        super.iniCreate(context);
        cateList = new ArrayList<>();
        adapter = new ApparShortAdapter(cateList);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_short_re);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShortCateInfo info = cateList.get(position);
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.medicDevCatalogId = info.id;
                goodsWords.cateName = info.categoryName;
                GoodListActivity.start(getContext(), goodsWords.cateName, goodsWords);
            }
        });
    }

    public ApparShortcutView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparShortcutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.appar_short_view;
    }
}
