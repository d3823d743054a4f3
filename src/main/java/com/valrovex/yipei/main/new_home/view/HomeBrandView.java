/*
 * Shows brands in a four-column grid with nested scrolling off. A more button opens
 * BrandAreaActivity, and tapping an item opens GoodListActivity filtered by that brand's id. The
 * brands list is created once and shared with the adapter. setData replaces its contents and
 * reveals the view, which iniView hides.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.home_bean.Brand;
import com.valrovex.yipei.main.new_home.adapter.HomeBrandAdapter;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandView extends BaseXViewGroup {

    private TextView moreButton;
    private RecyclerView recyclerView;

    /**
     * The same list object is handed to the adapter. Clicks read from it by position, so it must
     * match what the grid shows.
     */
    private List<Brand> brands;
    private HomeBrandAdapter adapter;

    public HomeBrandView(@NonNull Context context) {
        super(context);
    }

    public HomeBrandView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        brands=new ArrayList<>();
        // iniView attaches this adapter to the RecyclerView, so it depends on this method having
        // run first.
        adapter = new HomeBrandAdapter(brands);
    }

    @Override
    public void iniData() {
        super.iniData();
        findViewById(R.id.tv_btn_more).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               GoodsWords words=new GoodsWords();
                                                   // Example: a brand with id 12 and name "X" gives
                                                   // brandId "12" and the list title "X".
                                                   words.brandId =  brands.get(position).id+"";
                                               GoodListActivity.start(getContext(),brands.get(position).name,words);
                                           }
                                       });
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView=(RecyclerView) findViewBy(R.id.brand_re);
        moreButton=(TextView) findViewBy(R.id.tv_btn_more);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Nested scrolling is turned off so the grid does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }


    /**
     * b must be non-null, since addAll throws on null. An empty list still makes the view visible,
     * showing an empty grid.
     */
    public void setData(List<Brand> b){
        brands.clear();
        brands.addAll(b);
        adapter.setNewData(brands);
        setVisibility(VISIBLE);
    }
}
