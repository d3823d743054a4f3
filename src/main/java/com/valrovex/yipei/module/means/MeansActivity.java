/*
 * Hosts a tabbed screen of account pages, each backed by one of nine fragments created up front
 * and held in fields. setupContent binds the views, reads the starting tab code from the launching
 * intent, builds every fragment, then asks the server which optional tabs to offer. Only a
 * successful reply leads to setupTabs, which builds the tab strip, attaches the selection listener
 * and selects the requested tab, or closes the screen if that tab cannot be found. showFragment
 * adds a page on first use and hides all the others, so one page is visible at a time.
 */
package com.valrovex.yipei.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.module.means.fragment.BalanceFragment;
import com.valrovex.yipei.module.means.fragment.BoutiqueFragment;
import com.valrovex.yipei.module.means.fragment.CouponFragment;
import com.valrovex.yipei.module.means.fragment.CreditFragment;
import com.valrovex.yipei.module.means.fragment.ExplosiveGoldFragment;
import com.valrovex.yipei.module.means.fragment.GoldCoinFragment;
import com.valrovex.yipei.module.means.fragment.MemberPointsFragment;
import com.valrovex.yipei.module.means.fragment.RechargeFragment;
import com.valrovex.yipei.module.means.fragment.RedPacketFragment;
import com.valrovex.yipei.tools.xx_tool.TabViewHolder;

import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.startup.ToastUtil;

public class MeansActivity extends BaseActivity {

    /**
     * Filled in by MeansActivity_ViewBinding, which assigns these fields directly, so they must
     * stay non-private.
     */
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.means_tab)
    TabLayout means_tab;

    /**
     * Each page is created once in initFragments and reused. showFragment hides every one of these
     * fields by name, so adding a page needs a field here, a line in initFragments and a hide call
     * in showFragment.
     */
    private Fragment balanceFragment;  //余额
    private Fragment creditFragment;  //账期
    private Fragment memberPointsFragment;  //积分
    private Fragment boutiqueFragment;  //精品积分
    private Fragment explosiveGoldFragment;  //爆品金
    private Fragment redPacketFragment;  //红包
    private Fragment rechargeFragment;  //充值余额
    private Fragment goldCoinFragment;  //积分金币
    private Fragment couponFragment;  //优惠券
    /**
     * Built lazily on the first tap of the more button and then reused.
     */
    private ShortcutMenu moreMenu;

    /**
     * Tab code from the launching intent, -1 when none was given. setupTabs closes the activity
     * unless the code is 0 to 8 and maps to a tab that exists; code 6 also forces the optional tab
     * to be included.
     */
    private int initialTab = -1;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_means);
        // Must run after setContentView so the bound views exist, and before initFragments, which
        // writes to tvTitleCenter.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            initialTab = intent.getIntExtra("icount", -1);
        }

        // The fragments must exist before the request starts, because its callback leads to
        // setupTabs, which shows balanceFragment at once.
        initFragments();
        loadTabFlags();
    }

    private void loadTabFlags() {
        // A flag counts as on only when its value is present, non-empty and not "0". For example,
        // debitType "1" gives showDebt true, while "0" or a missing key gives false.
        ApiRequests.findCreditType().submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> response) {
                // Any other code only logs the server message, and no tabs are built.
                if (response.getCode().equals("000000")) {
                    boolean showCredit = !TextUtils.isEmpty(response.getContent().get("creditType"))
                            && !"0".equals(response.getContent().get("creditType"));
                    boolean showDebt = !TextUtils.isEmpty(response.getContent().get("debitType"))
                            && !"0".equals(response.getContent().get("debitType"));
                    setupTabs(showCredit, showDebt);
                } else {
                    ToastUtil.logInfo(MeansActivity.this, response.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * Creates all nine pages, but none is attached to the fragment manager until showFragment is
     * first called for it.
     */
    private void initFragments() {
        tvTitleCenter.setText("");
        balanceFragment = BalanceFragment.newInstance();
        creditFragment = CreditFragment.newInstance();
        memberPointsFragment = MemberPointsFragment.newInstance();
        boutiqueFragment = BoutiqueFragment.newInstance();
        explosiveGoldFragment = ExplosiveGoldFragment.newInstance();
        redPacketFragment = RedPacketFragment.newInstance();
        rechargeFragment = RechargeFragment.newInstance();
        goldCoinFragment = GoldCoinFragment.newInstance();
        couponFragment = CouponFragment.newInstance();
    }

    /**
     * Rebuilds the strip from scratch. removeAllTabs clears earlier tabs, then the label list gets
     * one fixed first entry, an optional second entry when showDebt is on, and three more, so it
     * holds four or five labels.
     */
    private void setupTabs(boolean showCredit, boolean showDebt) {

        // Code 6 needs the optional tab, so it is forced on here; otherwise the lookup below could
        // not find it and would close the screen.
        if (initialTab == 6) {
            showDebt = true;
        }
        final List<String> tabStrs = new ArrayList<>();
        means_tab.removeAllTabs();
        tabStrs.add("");
        if (showDebt) {
            tabStrs.add("");
        }
        tabStrs.add("");
        tabStrs.add("");
        tabStrs.add("");
        for (int i = 0; i < tabStrs.size(); i++) {
            TabLayout.Tab tab = means_tab.newTab();
            tab.setTag(i);
            tab.setText(tabStrs.get(i));
            means_tab.addTab(tab);
        }
        // Custom views are attached after all tabs exist. TabLayout selects the first tab it is
        // given while no listener is attached yet, so tab 0 is styled as selected (size 15 against
        // 14) and its page is shown by hand here.
        for (int i = 0; i < tabStrs.size(); i++) {
            TabLayout.Tab tab = means_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View customeView = tab.getCustomView();
            TabViewHolder holder = new TabViewHolder(Objects.requireNonNull(customeView));
            holder.setTabName(tabStrs.get(i));
            holder.setTabTextSize(14);
            if (i == 0) {
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
                showFragment(balanceFragment);
            }
        }
        // Selection enlarges the tab text to 15 and picks the page by matching the tab's text
        // against fixed labels; text that matches no label leaves the current page showing.
        // Unselection restores size 14, and reselection does nothing.
        means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.updateSelection(true, true);
                holder.setTabTextSize(15);
                switch (tab.getText().toString()) {
                    case "余额": //余额
                        showFragment(balanceFragment);
                        break;
                    case "账期": //账期
                        showFragment(creditFragment);
                        break;
                    case "积分": //积分
                        showFragment(memberPointsFragment);
                        break;
                    case "精品积分": //精品积分
                        showFragment(boutiqueFragment);
                        break;
                    case "爆品金": //爆品金
                        showFragment(explosiveGoldFragment);
                        break;
                    case "红包": //红包
                        showFragment(redPacketFragment);
                        break;
                    case "充值余额": //充值余额
                        showFragment(rechargeFragment);
                        break;
                    case "积分金币": //金币
                        showFragment(goldCoinFragment);
                        break;
                    case "优惠券": //优惠券
                        showFragment(couponFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.updateSelection(false, false);
                holder.setTabTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Codes 0 to 8 are mapped to a label, which is then searched for in tabStrs. An absent
        // extra (-1) or any out-of-range code takes the else branch and closes the activity.
        if (initialTab > -1 && initialTab < 9) {
            String tabName;
            switch (initialTab) {
                case 1:
                    tabName = "";
                    break;
                case 2:
                    tabName = "";
                    break;
                case 3:
                    tabName = "";
                    break;
                case 4:
                    tabName = "";
                    break;
                case 5:
                    tabName = "";
                    break;
                case 6:
                    tabName = "";
                    break;
                case 7:
                    tabName = "";
                    break;
                case 8:
                    tabName = "";
                    break;
                default:
                    tabName = "";
                    break;
            }

            int tabIdx = -1;
            for (int i = 0; i < tabStrs.size(); i++) {
                if (tabName.equals(tabStrs.get(i))) {
                    tabIdx = i;
                    break;
                }
            }

            // The code maps to a tab that is not in this strip, so the screen is closed instead of
            // showing a default.
            if (tabIdx == -1) {
                finish();
                return;
            }

            // The listener is already attached, so this runs onTabSelected and shows the page. If
            // the index is 0, the tab is already selected, so only the empty reselect handler runs
            // and the page shown above stays.
            means_tab.getTabAt(tabIdx).select();
        } else {
            finish();
        }
    }

    /**
     * Back closes the screen. More shows the shared menu, creating it on the first tap.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (null == moreMenu) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;
        }
    }

    /**
     * The intended way to open this screen, because it sets the "icount" extra that setupContent
     * reads. A code outside 0 to 8 makes the activity close once the tab flags arrive.
     */
    public static void start(Context context, int icount) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("icount", icount);
        context.startActivity(intent);
    }

    /**
     * A page not yet added is committed in its own transaction first. The second transaction hides
     * all nine pages and then shows the target; show comes after the hides in the same
     * transaction, so the target ends up visible. Both commits run asynchronously in the order
     * they were queued.
     */
    public void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
        }
        getSupportFragmentManager().beginTransaction()
                .hide(balanceFragment)
                .hide(creditFragment)
                .hide(memberPointsFragment)
                .hide(boutiqueFragment)
                .hide(explosiveGoldFragment)
                .hide(redPacketFragment)
                .hide(rechargeFragment)
                .hide(goldCoinFragment)
                .hide(couponFragment)
                .show(fragment)
                .commit();
    }

}
