/*
 * Shows promotions in up to four radio tabs under a banner. Each tab has its own fragment, and all
 * of them are filled from one promotional-ad request. setupContent binds the views, creates the
 * fragments, wires the tab and retry listeners, then loads. showHomeUnits gives each section that
 * has data to its fragment, hides the tabs without data, and checks the leftmost visible tab.
 * Checking it fires the radio listener, which swaps the content fragment. A failed request shows
 * the fail view, whose refresh calls loadData again, and a response with no usable section shows
 * the empty view.
 */
package com.valrovex.yipei.module.columncx;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

import badge.MsgBadgeHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.columncx.item.ExchangeItemFragment;
import com.valrovex.yipei.module.columncx.item.LadderFragment;
import com.valrovex.yipei.module.columncx.item.TopAdvFragment;
import com.valrovex.yipei.module.columncx.item.WeekItemFragment;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.tools.StatusBarUtil;

import app.request.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import app.startup.ToastUtil;

public class PromotionOldActivity extends BaseActivity {

    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.cl_adv)
    ConstraintLayout llAdv;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    private WeekItemFragment weekFragment;
    private ExchangeItemFragment exchangeFragment;
    /**
     * A second instance of the same fragment class, used for the buy-free tab while
     * exchangeFragment serves the exchange tab.
     */
    private ExchangeItemFragment buyFreeFragment;
    private LadderFragment ladderFragment;
    private TopAdvFragment topAdvFragment;
    private ShortcutMenu moreDialog;

    private void loadData() {
        // The loading view stays up until showHomeUnits hides it, shows empty, or an error shows
        // the fail view.
        vLoad.showLoading();
        ApiRequests.promotionalAd().submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(PromotionOldActivity.this, "");
                vLoad.showFail();
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    showHomeUnits(responseData.getContent());
                } else {
                    ToastUtil.logInfo(PromotionOldActivity.this, responseData.getMessage());
                    vLoad.showFail();
                }
            }
        });
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab replaces the content fragment and scrolls the strip to a nearby
                // button's x position. For example, rb_4 scrolls to child 2, so the button before
                // it stays at the left edge.
                switch (checkedId) {
                    case R.id.rb_1:
                        switchFragment(weekFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_2:
                        switchFragment(exchangeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_3:
                        switchFragment(buyFreeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(1).getX(), 0);
                        break;
                    case R.id.rb_4:
                        switchFragment(ladderFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(2).getX(), 0);
                        break;
                }
            }
        });

        // The retry on the fail view repeats the whole request, which rebuilds every section.
        vLoad.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initView() {
        tvTitleCenter.setText("");

        topAdvFragment = TopAdvFragment.newInstance();
        weekFragment = WeekItemFragment.newInstance();
        exchangeFragment = ExchangeItemFragment.newInstance();
        buyFreeFragment = ExchangeItemFragment.newInstance();
        ladderFragment = LadderFragment.newInstance();

        // The banner fragment is attached but hidden in this same transaction. showHomeUnits later
        // shows or hides llAdv, not this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, topAdvFragment).hide(topAdvFragment).commit();
        //--适配刘海屏
        if (clTitle != null)//沉浸式注意规则
            clTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        helper = new MsgBadgeHelper(PromotionOldActivity.this, findViewById(R.id.iv_btn_more));

    }

    private void showHomeUnits(HashMap<String, HomeUnit> maps) {
        // the first visible tab (lowest index) gets checked
        int checkIndex = -1;
        HomeUnit homeUnitAdv = maps.get("promotionalBanner");
        // The banner is shown only when the section exists with at least one item. Otherwise the
        // fragment gets null and the container is hidden.
        if (homeUnitAdv != null && homeUnitAdv.getItems().size() > 0) {
            topAdvFragment.setItems(homeUnitAdv.getItems());
            llAdv.setVisibility(View.VISIBLE);
        } else {
            topAdvFragment.setItems(null);
            llAdv.setVisibility(View.GONE);
        }
        // Sections are checked from the rightmost tab to the leftmost, each overwriting
        // checkIndex. For example, if only buyFree and tieredPricing have items, checkIndex ends
        // at 2.
        HomeUnit tieredPricingUnit = maps.get("tieredPricing");
        List<HomeItem> tieredPricings = tieredPricingUnit == null ? null : tieredPricingUnit.getItems();
        if (tieredPricings != null && tieredPricingUnit.getItems().size() > 0) {
            radioGroup.getChildAt(3).setVisibility(View.VISIBLE);
            checkIndex = 3;
            ladderFragment.setData(tieredPricingUnit.getItems());
        } else {
            radioGroup.getChildAt(3).setVisibility(View.GONE);
        }

        HomeUnit buyFreeUnit = maps.get("buyFree");
        if (buyFreeUnit != null && buyFreeUnit.getItems() != null && buyFreeUnit.getItems().size() > 0) {
            radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
            checkIndex = 2;
            buyFreeFragment.setData(buyFreeUnit.getItems());
        } else {
            radioGroup.getChildAt(2).setVisibility(View.GONE);
        }

        HomeUnit exchangePurchaseUnit = maps.get("exchangePurchase");
        if (exchangePurchaseUnit != null && exchangePurchaseUnit.getItems() != null && exchangePurchaseUnit.getItems().size() > 0) {
            radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
            checkIndex = 1;
            exchangeFragment.setData(exchangePurchaseUnit.getItems());
        } else {
            radioGroup.getChildAt(1).setVisibility(View.GONE);
        }

        HomeUnit weekUnit = maps.get("promotionalWeek");
        // The week tab needs at least two subtopics, and the first two must each have items. The
        // whole subtopic list is then passed on.
        if (weekUnit == null || weekUnit.getSubTopic() == null || weekUnit.getSubTopic().size() <= 1
                || ((HomeUnit) weekUnit.getSubTopic().get(0)).getItems().size() <= 0
                || ((HomeUnit) weekUnit.getSubTopic().get(1)).getItems().size() <= 0) {
            radioGroup.getChildAt(0).setVisibility(View.GONE);
        } else {
            radioGroup.getChildAt(0).setVisibility(View.VISIBLE);
            checkIndex = 0;
            weekFragment.setData(weekUnit.getSubTopic());
        }

        // Checking the button fires the radio listener, which replaces the content fragment with
        // that tab's fragment.
        if (checkIndex > -1) {
            ((RadioButton) radioGroup.getChildAt(checkIndex)).setChecked(true);
            vLoad.hideAll();
        } else {
            vLoad.showEmpty();
        }
    }

    private void switchFragment(Fragment fragment) {
        // Each tab's fragment is kept in a field, so switching back to a tab reuses the same
        // instance and the data already set on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge helper is released only if initView created it.
        if (helper != null) helper.release();
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // Views are bound first, initView creates the fragments the listeners switch between, and
        // only then does loadData start the request that checks a tab.
        setContentView(R.layout.activity_area_promotion);
        ButterKnife.bind(this);
        initView();
        bindListeners();
        loadData();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                // Unlike PromotionActivity, search opens here without default words.
                HuntNewActivity.start(this);
                break;
            case R.id.iv_btn_more:
                if (moreDialog == null) {
                    moreDialog = new ShortcutMenu(this);
                }
                moreDialog.show();
                break;
        }
    }
}
