/*
 * Shows the user's orders under five status tabs, each backed by one OrderGroupFragment that is
 * created once and swapped into the fragment container when its tab is selected. setupContent
 * binds the views, builds the fragments and tabs, attaches listeners, then selects the tab named
 * by the start extra, and finishes the screen when that extra is out of range. A search from the
 * keyboard or the ok button refreshes only the current tab's fragment. getSearchText exposes the
 * trimmed query, and the more button opens a shortcut menu.
 */
package com.valrovex.yipei.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import badge.MsgBadgeHelper;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.order.fragment.OrderGroupFragment;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.xx_tool.TabViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.dialog.ShortcutMenu;

public class OrderMangerActivity extends BaseActivity {
    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    @BindView(R.id.order_txt_edt)
    TextView order_txt_edt;
    @BindView(R.id.order_txt_ok)
    TextView order_txt_ok;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    /**
     * fragments and tabTitles share indexes: fragment i belongs to tab i, which is how tab
     * positions and currentTab pick a fragment.
     */
    private final List<OrderGroupFragment> fragments = new ArrayList<>();
    private final List<String> tabTitles = Arrays.asList("全部", "待付款", "待收货", "已出库", "已取消");
    /**
     * Position of the selected tab; doSearch refreshes the fragment at this index.
     */
    private int currentTab = 0;
    private ShortcutMenu shortcutMenu;
    private MsgBadgeHelper badgeHelper;

    // Maps a tab title to the order status passed to its fragment.
    private int getStatus(String str) {
        // The titles map in list order to 0 through 4, so the second title gives 1; any title not
        // listed, including the first, falls to 0.
        switch (str) {
            case "待付款":
                return 1;
            case "待收货":
                return 2;
            case "已出库":
                return 3;
            case "已取消":
                return 4;
            default:
                return 0;
        }
    }

    private void initListeners() {
        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder tabViewHolder = new TabViewHolder(tab.getCustomView());
                tabViewHolder.updateSelection(true, true);
                tabViewHolder.setTabTextSize(15);
                // currentTab is updated before the fragment is shown, so a later search refreshes
                // the fragment the user now sees.
                currentTab = tab.getPosition();
                showFragment(fragments.get(currentTab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder tabViewHolder = new TabViewHolder(tab.getCustomView());
                tabViewHolder.updateSelection(false, false);
                tabViewHolder.setTabTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        order_txt_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    private void initView() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(OrderGroupFragment.newInstance(getStatus(tabTitles.get(i))));
        }
        badgeHelper = new MsgBadgeHelper(this, ivBtnMore);
        initTabs();
    }

    private void initTabs() {
        // Existing tabs are removed first so positions start at 0 and line up with the fragments
        // list.
        order_list_tab.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tabAt = order_list_tab.newTab();
            tabAt.setTag(i);
            tabAt.setText(tabTitles.get(i));
            order_list_tab.addTab(tabAt);
        }
        // Custom views are set in a second pass once all tabs exist. The tab listener is not
        // attached yet, so the first tab is styled as selected and its fragment is shown here by
        // hand.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tabAt = order_list_tab.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item_text);
            View customView = tabAt.getCustomView();
            Objects.requireNonNull(customView);
            TabViewHolder tabViewHolder = new TabViewHolder(customView);
            tabViewHolder.setTabName(tabTitles.get(i));
            tabViewHolder.setTabTextSize(14);
            if (i == 0) {
                tabViewHolder.updateSelection(true, true);
                tabViewHolder.setTabTextSize(15);
                showFragment(fragments.get(currentTab));
            }
        }
    }

    /**
     * index travels as the icount extra; setupContent accepts 0 to 3 and finishes the activity for
     * anything else.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount", index);
        context.startActivity(intent);
    }

    private void doSearch() {
        KeyboardUtils.hideKeyboard(this);
        fragments.get(currentTab).refresh();
    }

    public String getSearchText() {
        // Trims the box text, so whitespace-only input yields an empty string.
        return TextUtils.isEmpty(order_txt_edt.getText().toString().trim()) ? "" : order_txt_edt.getText().toString().trim();
    }

    public void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in fragment_content; the instances come from the
        // fragments list, so switching tabs reuses them rather than creating new ones.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (badgeHelper != null)
            badgeHelper.release();
    }

    @OnClick({R.id.iv_btn_back, R.id.order_txt_ok, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.order_txt_ok:
                KeyboardUtils.hideKeyboard(this);
                doSearch();
                break;
            case R.id.iv_btn_more:
                // The menu is built on first use and reused on later clicks.
                if (shortcutMenu == null)
                    shortcutMenu = new ShortcutMenu(this);
                shortcutMenu.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_manger);
        // Binding must precede initView and initListeners, which use the bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        int index = -1;
        if (intent != null)
            index = intent.getIntExtra("icount", -1);
        initView();
        initListeners();
        // Only the first four tab positions are accepted; for example index 4, or the default -1,
        // finishes the activity. Index 0 is the tab already selected by initTabs, so only a
        // reselection fires and the fragment shown there stays.
        if (index > -1 && index < 4) {
            order_list_tab.getTabAt(index).select();
        } else {
            finish();
        }
    }
}
