/*
 * Shows a grid of home entries whose column count the caller chooses, and routes a tap through
 * BannerRouter using the entry's target type and jump URL. iniView starts with an empty
 * three-column grid. setEntries then swaps in the caller's list and a new grid layout, so it must
 * come after iniView.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeEntry;
import com.valrovex.yipei.main.new_home.adapter.NewHomeShortAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NewHomeShortcutView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private NewHomeShortAdapter adapter;
    private List<HomeEntry> entries;

    public NewHomeShortcutView(@NonNull Context context) {
        super(context);
    }

    public NewHomeShortcutView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHomeShortcutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }


    /**
     * Keeps the caller's list itself so click positions index what the adapter shows. For example,
     * 10 entries with columnCount 5 give two rows of five.
     */
    public void setEntries(List<HomeEntry> entries, int columnCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        this.entries = entries;
        adapter.setNewData(entries);
    }


    /**
     * Lets callers reach the inner grid directly, for example to change its layout or scrolling.
     */
    public RecyclerView getRe() {
        return recyclerView;
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = (RecyclerView) findViewById(R.id.view_rv_menu);
        entries = new ArrayList<>();
        adapter = new NewHomeShortAdapter(entries);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // entries always holds the list last given to the adapter, so the position maps to
                // the tapped entry.
                BannerRouter.openByTargetType(getContext(), entries.get(position).target_type, entries.get(position).jump_url);

            }
        });
    }


}
