/*
 * Shows a two-tab header and reports tab switches to the base view group's listener. iniView
 * builds the fixed tab list and a grid with one column per tab, then selects the first tab.
 * setSelection marks only the tab at the given index as checked and rebinds the adapter. A click
 * on a different tab calls setSelection and then sends code 100 with that tab's name.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.XXTabBean;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.manager.GridItemDecoration;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Play06TabView extends BaseXViewGroup {
    /**
     * Index of the checked tab, and a click on that tab again is ignored.
     */
    private int selectedIndex = 0;
    private TabAdapter tabAdapter;
    private RecyclerView tabRecycler;
    private List<XXTabBean> tabs;


    public Play06TabView(@NonNull Context context) {
        super(context);
    }

    private void onTabClicked(BaseQuickAdapter adapter, View view, int index) {
        if (selectedIndex == index) {
            return;
        }
        setSelection(index);
        // The listener gets the tab's display name, not its index, so receivers must match on the
        // label text.
        getListener().onViewChange(100, tabs.get(index).name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_06play_tab;
    }

    @Override
    public void iniView() {
        tabRecycler = findViewById(R.id.rv_tabs);
        tabs = new ArrayList<>();
        tabs.add(new XXTabBean("商品列表", true));
        tabs.add(new XXTabBean("聊天互动", false));
        tabAdapter = new TabAdapter(tabs);
        // The span count equals the tab count, giving each tab one equal column in a single row.
        tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Checking the decoration count stops a repeated iniView from stacking extra spacing.
        if (tabRecycler.getItemDecorationCount() == 0) {
            tabRecycler.addItemDecoration(new GridItemDecoration(tabs.size(), ScreenUtils.dp2px(1), false, true));
        }
        tabRecycler.setAdapter(tabAdapter);
        // Selecting tab 0 here does not notify the listener, because only clicks do.
        setSelection(0);
    }

    @Override
    public void initListener() {
        tabAdapter.setOnItemClickListener((adapter, itemView, position) -> onTabClicked(adapter, itemView, position));
    }

    /**
     * Lets callers switch tabs without triggering onViewChange. An index outside the list leaves
     * no tab checked but is still stored in selectedIndex.
     */
    public void setSelection(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).isCheck = (i == index);
        }
        tabAdapter.notifyDataSetChanged();
    }

    public Play06TabView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Play06TabView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private static class TabAdapter extends BaseQuickAdapter<XXTabBean, BaseViewHolder> {

        public TabAdapter(@Nullable List<XXTabBean> data) {
            super(R.layout.re_play_tab_title, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, XXTabBean item) {
            // Each branch sets the text color, the bold flag and the underline visibility, since a
            // reused holder would otherwise keep the previous item's styling.
            TextView titleView = helper.getView(R.id.re_tab_txt);
            View strudLine = helper.getView(R.id.re_tab_but);
            titleView.setText(item.name);
            if (item.isCheck) {
                titleView.setTextColor(Color.parseColor("#F86E31"));
                titleView.getPaint().setFakeBoldText(true);
                strudLine.setVisibility(VISIBLE);
                strudLine.setBackgroundColor(Color.parseColor("#F86E31"));
            } else {
                titleView.setTextColor(mContext.getColor(R.color.C2));
                titleView.getPaint().setFakeBoldText(false);
                strudLine.setVisibility(GONE);
            }
        }
    }
}
