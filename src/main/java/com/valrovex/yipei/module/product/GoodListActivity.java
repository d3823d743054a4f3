/*
 * Shows a goods list filtered by one GoodsWords object, with a filter panel in an end-side drawer.
 * The words come from the launching intent, or are a blank GoodsWords when none was passed. Both
 * fragments read and edit that same instance through the provider methods here. The panel's
 * callbacks route back through this activity: a change refreshes the list, a confirm closes the
 * drawer and reloads it, and a reset restores the category the screen was opened with.
 */
package com.valrovex.yipei.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.goods.GoodsFragment;
import com.valrovex.yipei.module.product.screen.ScreenFragment;

import host.GoodsWordsProvider;

/**
 * Goods list for a search filter (GoodsWords), with the filter panels in a drawer at the right.
 * The list and the panels share the one GoodsWords held here.
 */
public class GoodListActivity extends BaseActivity implements GoodsWordsProvider {
    private DrawerLayout drawerLayout;
    /**
     * Shared filter state. It is assigned only in setupContent and then edited in place, so both
     * fragments see every change.
     */
    private GoodsWords words;
    /** The category that the list was opened for (-1 for none); a reset keeps it. */
    private int openedCategoryId;
    private GoodsFragment goodsFragment;
    private ScreenFragment screenFragment;

    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_list);
        words = (GoodsWords) getIntent().getSerializableExtra("words");
        // A missing extra falls back to an empty filter, so the field read below and the provider
        // calls always have an object to work on.
        if (words == null) {
            words = new GoodsWords();
        }
        // Captured before any panel edit. For example, a list opened with category 12 keeps 12
        // here even after the user picks or cancels other categories.
        openedCategoryId = words.pharmaCategoryId;
        TextView titleView = findViewById(R.id.tv_title_center);
        titleView.setText(getIntent().getStringExtra("title"));
        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_btn_screen).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.END));

        goodsFragment = GoodsFragment.newInstance();
        screenFragment = ScreenFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, goodsFragment)
                .replace(R.id.fragment_screen, screenFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back first lets the panel close an inner sub-panel. The drawer
        // shuts only when the panel reports that nothing was closed, and the activity is never
        // finished from here.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            if (!screenFragment.closeSubScreen()) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public GoodsWords getGoodsWords() {
        return words;
    }

    @Override
    public void showScreen(boolean show, boolean animate) {
        screenFragment.showManufactorScreen(show, animate);
    }

    @Override
    public void onScreenChanged() {
        goodsFragment.refresh();
    }

    @Override
    public void resetScreen() {
        screenFragment.resetAll();
        // the panel has no category picker for a list opened for a category, so it stays
        words.pharmaCategoryId = openedCategoryId;
    }

    /**
     * Unlike onScreenChanged, which only calls refresh, this path also closes the drawer and asks
     * the list to reload with its loading state.
     */
    @Override
    public void confirmScreen() {
        drawerLayout.closeDrawer(GravityCompat.END);
        goodsFragment.showLoadingAndReload();
    }

    @Override
    public void selectCategory(boolean selected, CateItem item, boolean apply) {
        screenFragment.showCateScreen(selected, item, apply);
    }

    @Override
    public void cancelCateSelection() {
        // Clears the category from the shared words without touching openedCategoryId, so a later
        // resetScreen brings the opening category back.
        words.pharmaCategoryId = -1;
        words.cateName = null;
    }

    @Override
    public void switchPanel(boolean open, CateItem item, boolean animate) {
        screenFragment.showCateScreen(open, item, animate);
    }

    @Override
    public void openManufacturerPanel(boolean open, boolean animate) {
        screenFragment.showManufactorScreen(open, animate);
    }
}
