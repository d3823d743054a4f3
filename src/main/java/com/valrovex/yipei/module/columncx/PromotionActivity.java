/*
 * Shows one ItemDataFragment under a row of five tabs and changes the fragment's category when a
 * tab is selected. setupContent binds the views, initView creates and commits the fragment, and
 * loadCoupons then builds the tabs, which sets category 1 on the fragment, before sending a coupon
 * request. That request is guarded by a loading flag held in AccountManager. Selecting a tab
 * restyles it and picks a category by matching the tab's text. The title-bar buttons close the
 * screen, open search with default words, or show a shortcut menu.
 */
package com.valrovex.yipei.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import badge.MsgBadgeHelper;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.tools.xx_tool.TabViewHolder;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.ShortcutMenu;

import account.AccountManager;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.prom_tab)
    TabLayout prom_tab;

    private ShortcutMenu moreDialog;
    private MsgBadgeHelper morePopup;
    /**
     * Assigned in initView. initTabs calls setCategory on it, so initView must run first.
     */
    private ItemDataFragment itemFragment;

    private void initView() {
        tvTitleCenter.setText("");

        ivBtnMore.setVisibility(View.VISIBLE);
        // Attaches MsgBadgeHelper to the more button. The helper is kept in a field but not read
        // again here.
        morePopup = new MsgBadgeHelper(this, ivBtnMore);

        itemFragment = ItemDataFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, itemFragment).commit();
    }

    private void initTabs() {
        List<String> list = new ArrayList<>();
        // Existing tabs are removed first, so calling initTabs more than once does not add
        // duplicates.
        prom_tab.removeAllTabs();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");


        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = prom_tab.newTab();
            tab.setTag(i);
            tab.setText(list.get(i));
            prom_tab.addTab(tab);
        }
        // A second pass is needed because getTabAt only returns the tabs once they have been
        // added. Each tab then gets the custom text layout at size 14.
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabi = prom_tab.getTabAt(i);
            tabi.setCustomView(R.layout.tab_item_text);
            View v = Objects.requireNonNull(tabi.getCustomView());
            TabViewHolder holder = new TabViewHolder(tabi.getCustomView());
            holder.setTabName(list.get(i));
            holder.setTabTextSize(14);
            // The first tab starts styled as selected at size 15, and the fragment loads category
            // 1.
            if (i == 0) {//默认第一个
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
                itemFragment.setCategory(1);
            }
        }
        prom_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabi) {
                TabViewHolder holder = new TabViewHolder(tabi.getCustomView());
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
                // 1 西药  2 中成药  3 保健品  4 器械  5 换购 6 买赠 0 全部
                switch (tabi.getText().toString()) {
                    case "西药":
                        itemFragment.setCategory(1);
                        break;
                    case "中成药":
                        itemFragment.setCategory(2);
                        break;
                    case "保健品":
                        itemFragment.setCategory(3);
                        break;
                    case "器械":
                        itemFragment.setCategory(4);
                        break;
                    case "换购":
                        itemFragment.setCategory(5);
                        break;
                    case "买赠":
                        itemFragment.setCategory(6);
                        break;
                    case "全部":
                        itemFragment.setCategory(0);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabi) {
                // An unselected tab goes back to size 14 and the unselected style. Reselection
                // does nothing, so tapping the current tab does not reload.
                TabViewHolder holder = new TabViewHolder(tabi.getCustomView());
                holder.updateSelection(false, false);
                holder.setTabTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabi) {
            }
        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }

    private void loadCoupons() {
        // The tabs are rebuilt on every call, even when the coupon request below is skipped.
        initTabs();
        // The flag lives in the shared AccountManager instance, so a request already marked as
        // loading by any caller stops a new one here.
        if (AccountManager.getInstance().isCouponLoading()) return;
        AccountManager.getInstance().setCouponLoading(true);
        ApiRequests.couponList().submit(new ResponseCallback<ResponseData<List<CouponItem>>>() {
            @Override
            public void onError(ERR err) {
                // An error clears the flag so a later call can request again. A non-success code
                // clears it too, and the returned coupon list is not read here.
                AccountManager.getInstance().setCouponLoading(false);
            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> listResponseData) {
                if (!listResponseData.getCode().equals("000000")) {
                    AccountManager.getInstance().setCouponLoading(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                HuntNewActivity.startWithWords(this, CategoryCodes.getDefaultWords());
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused after that.
                if (moreDialog == null) {
                    moreDialog = new ShortcutMenu(this);
                }
                moreDialog.show();
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, and the fragment exists before
        // loadCoupons sets its category.
        setContentView(R.layout.activity_promotion_new);
        ButterKnife.bind(this);
        initView();
        loadCoupons();
    }
}
