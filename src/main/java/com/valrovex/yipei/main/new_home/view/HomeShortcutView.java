/*
 * Shows a four-column grid of home shortcuts and opens a screen for the one tapped. iniView builds
 * the list from ShortcutProvider's defaults and hands that same list to the adapter, so
 * initListener can index it by the clicked position. The click handler switches on each item's
 * target id. Six ids open the goods list with a fixed title and a CategoryCodes value, others open
 * dedicated screens, and an id with no case does nothing. initListener uses the adapter, so
 * iniView must run before it.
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
import com.valrovex.yipei.bean.common.ShortBean;
import com.valrovex.yipei.main.new_home.adapter.HomeShortAdapter;
import com.valrovex.yipei.module.Join.JoinActivity;
import com.valrovex.yipei.module.activits.ExplosiveGoldActivity;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.columnclinic.ClinicAreaActivity;
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.valrovex.yipei.web.PointsShopWebActivity;

import app.shortcut.ShortcutProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private HomeShortAdapter adapter;
    private List<ShortBean> shortcuts;

    public HomeShortcutView(@NonNull Context context) {
        super(context);
    }

    public HomeShortcutView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    /**
     * Starts getShortcutsAsync, then returns a new list filled from getDefaultShortcuts.
     */
    private List<ShortBean> loadShortcuts() {
        List<ShortBean> shortcuts = new ArrayList<>();
        ShortcutProvider.getShortcutsAsync();
        shortcuts.addAll(ShortcutProvider.getDefaultShortcuts());
        return shortcuts;
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = (RecyclerView) findViewBy(R.id.view_rv_menu);
        //设置适配器
        shortcuts = loadShortcuts();
        adapter = new HomeShortAdapter(shortcuts);
        recyclerView.setAdapter(adapter);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid moves with an enclosing scrolling parent instead of
        // taking flings itself.
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: an item whose target id is 4 opens GoodListActivity titled "中药专区" with
                // CategoryCodes.chineseMedicine(). An id such as 6 matches no case, so the tap has
                // no effect.
                switch (shortcuts.get(position).getTargetId()) {
                    case 11:

                        ExplosiveGoldActivity.start(HomeShortcutView.this.getContext());
                        break;


                    // The goods-list cases (1, 13, 4, 2, 17 and 8) differ only in the title and
                    // the category code they pass.
                    case 1:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "普药",
                                        CategoryCodes.generalMedicine());
                        break;

                    case 13:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "保健品专区", CategoryCodes
                                        .healthProducts());
                        break;

                    case 4:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "中药专区",
                                        CategoryCodes.chineseMedicine());
                        break;
                    case 2:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "精品专区",
                                        CategoryCodes.premium());
                        break;

                    case 17:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "器械专区",
                                        CategoryCodes.medicalDevices());
                        break;

                    // Id 15 opens the promotions screen with no arguments.
                    case 15:
                        PromotionActivity
                                .start(HomeShortcutView.this.getContext());
                        break;


                    case 8:
                        GoodListActivity
                                .start(HomeShortcutView.this.getContext(), "VIP专区", CategoryCodes
                                        .vip());
                        break;
                    case 5:
                        BrandAreaActivity.start(HomeShortcutView.this.getContext());
                        break;

                    case 3: {
                        ClinicAreaActivity.start(HomeShortcutView.this.getContext());
                        break;
                    }

                    case 14: {
                        JoinActivity.launch(HomeShortcutView.this.getContext());
                        break;
                    }

                    // Id 16 opens the points shop in a web page at a fixed address. It is the last
                    // case, so leaving its braces ends the switch.
                    case 16: {
                        PointsShopWebActivity.startWithUrl(HomeShortcutView.this
                                .getContext(), "http://points.example:10001/#/pointsMall");
                    }


                }
            }
        });
    }
}
