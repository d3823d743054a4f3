/*
 * Shows a horizontally scrolling row of weekly picks, with a western tab, a Chinese tab and a
 * "more" link to promotions. setData copies both lists, selects the western list, rebuilds the
 * tabs and removes the tab whose list is empty. Selecting a tab then changes which list the shared
 * displayList holds. refreshList is the only method that fills displayList and sets visibility,
 * and it hides the section when both lists are empty. The adapter is created in iniCreate and used
 * by iniView and initListener, so iniCreate must run first.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.home_bean.SelectionBean;
import com.valrovex.yipei.main.new_home.adapter.HomeWeekAdapter;
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.TabViewHolder;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeWeekView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private HomeWeekAdapter adapter;
    private TextView moreButton;
    private TabLayout tabLayout;


    /**
     * 1 selects the western list, 2 the Chinese list. The value is not the tab index: the listener
     * maps the tab tagged 0 to 1 and the tab tagged 1 to 2.
     */
    private int selectedTab;
    /**
     * The only list the adapter sees; refreshList clears and refills it in place.
     */
    private List<HomeItem> displayList = new ArrayList<>();
    private List<HomeItem> westItems = new ArrayList<>();
    private List<HomeItem> chineseItems = new ArrayList<>();

    public HomeWeekView(@NonNull Context context) {
        super(context);
    }

    public HomeWeekView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWeekView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;
    }


    /**
     * Rebuilds both tabs from scratch and tags them 0 and 1. onTabSelected reads the tag rather
     * than the position, because removing one tab shifts the other's position.
     */
    private void setupTabs() {
        List<String> tabs = new ArrayList<>();
        tabLayout.removeAllTabs();

        tabs.add("西药精选");
        tabs.add("中药精选");


        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabs.get(i));
            tab.setCustomView(R.layout.tab_item_text);
            tabLayout.addTab(tab);
        }


        // A second pass styles each tab's custom view at text size 14. The first tab is marked
        // selected at size 15, matching what onTabSelected applies.
        for (int i = 0; i < tabs.size(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View view = Objects.requireNonNull(tab.getCustomView());

            TabViewHolder holder = new TabViewHolder(view);
            holder.setTabName(tabs.get(i));
            holder.setTabTextSize(14);

            if (i == 0) {
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
            }
        }
    }

    /**
     * A selectedTab of 1 shows the western items. Any other value, including 0 before setData,
     * shows the Chinese items.
     */
    private void refreshList() {
        displayList.clear();

        if (selectedTab == 1) {
            displayList.addAll(westItems);
        } else {
            displayList.addAll(chineseItems);
        }
        if (adapter != null) {
            // Checks both source lists, not displayList, so the section stays visible while either
            // tab has items.
            if (westItems.size() == 0 && chineseItems.size() == 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            adapter.setNewData(displayList);
        }
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        adapter = new HomeWeekAdapter(displayList);
    }

    @Override
    public void iniView() {
        super.iniView();
        moreButton = findViewById(R.id.tv_btn_more);
        recyclerView = findViewById(R.id.rc_goods);
        tabLayout = findViewById(R.id.view_week_tab);

        recyclerView.setAdapter(adapter);

        // One span in the horizontal direction lays every item in a single sideways row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setNestedScrollingEnabled(false);
        // Stays hidden until setData supplies items.
        setVisibility(GONE);
        setupTabs();
    }

    @Override
    public void initListener() {
        super.initListener();
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                PromotionActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes displayList, so it refers to an item of the tab currently
                // shown.
                GoodsDetailActivity.start(getContext(), displayList.get(position).id);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);

                if (Objects.equals(tab.getTag(), 0)) {
                    selectedTab = 1;
                }
                if (Objects.equals(tab.getTag(), 1)) {
                    selectedTab = 2;
                }
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A removed tab is reset, losing its custom view, before it is unselected.
                if (tab.getCustomView() == null) return;
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.updateSelection(false, false);
                holder.setTabTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public void setData(SelectionBean selection) {
        westItems.clear();
        chineseItems.clear();

        // When both lists are empty, returns before touching the tabs, selectedTab or visibility.
        if (ListUtils.isEmpty(selection.westSelection) && ListUtils.isEmpty(selection.chineseSelection)) {
            return;
        }

        if (!ListUtils.isEmpty(selection.chineseSelection)) {
            chineseItems.addAll(selection.chineseSelection);
        }

        if (!ListUtils.isEmpty(selection.westSelection)) {
            westItems.addAll(selection.westSelection);
        }

        // Starts on the western list before the tabs are rebuilt.
        selectedTab = 1;
        setVisibility(VISIBLE);
        refreshList();
        setupTabs();

        // Example: no western picks and five Chinese ones. Removing the selected tab 0 makes
        // TabLayout select the remaining Chinese tab. Its tag 1 sets selectedTab to 2 and
        // refreshes the list to Chinese items. The Chinese tab is now at index 0, and the check
        // below does not fire.
        if (ListUtils.isEmpty(westItems)) {

            tabLayout.removeTabAt(0);
        }

        // Tab 1 is not the selected one, so removing it leaves the western list showing.
        if (ListUtils.isEmpty(chineseItems)) {
            tabLayout.removeTabAt(1);
        }
    }
}
