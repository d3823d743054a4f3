/*
 * Shows one combination-sale activity: a header with countdown, description and picture, a sort
 * menu, and a RelationGoodsFragment listing the goods, all inside a parent scroll view with a
 * nested child. setupContent reads the id and name extras, creates the fragment and sort tabs,
 * wires the search box, links the nested scroll views and keeps the header picture sized to its
 * container. Search, cancel and sort all forward into the fragment through setKeyword and setSort.
 * The search box animates open and closed, and searchState decides which tap is accepted at each
 * moment.
 */
package com.valrovex.yipei.module.relation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ImageLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.common.RelationDetail;
import com.valrovex.yipei.module.relation.fragment.RelationGoodsFragment;
import com.valrovex.yipei.module.relation.view.GoodsTimeView;
import com.valrovex.yipei.tools.InputMethodUtils;

import nest.NestListener;

import listener.OnSortMenuClickListener;

import model.SortMenuItem;

import com.valrovex.yipei.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationDetailActivity extends BaseActivity implements NestListener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_in_unit)
    LinearLayout llIn;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_btn_hunt)
    TextView tvBtnHunt;
    @BindView(R.id.scrollView)
    ParentScrollView scrollView;
    @BindView(R.id.childview)
    ChildView childView;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gtv_time)
    GoodsTimeView gvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sortmenu)
    SortScreenMenu sortMenu;

    /**
     * The extra width the search box gains when fully open: screen width minus 161dp, set in
     * bindListeners.
     */
    private int searchWidth = 0;
    /**
     * -1 初始
     * 0 切换中
     * 1 展开状态
     */
    private int searchState = -1;
    /**
     * Created in initSortAndFragment; the search and sort handlers and onNestScroll all call it,
     * so they rely on that having run first.
     */
    private RelationGoodsFragment goodsFragment;
    private String activityId;

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                InputMethodUtils.dismissKeyboard(this);
                finish();
                break;
            case R.id.iv_btn_more:
                break;
            default:
                break;
        }
    }

    /**
     * Views bind before the extras write the title, and the fragment is created before the
     * listeners that forward into it are wired.
     */
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_relation_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        initSortAndFragment();
        bindListeners();
        bindNestedScroll(scrollView, childView);
        watchTopHeight();
    }

    private void bindListeners() {
        searchWidth = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 161.0F);
        llIn.setOnClickListener(v -> onSearchClick(v));
        tvBtnCancel.setOnClickListener(v -> onCancelClick(v));

        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key action is handled. The trimmed text, which may be empty,
                // becomes the fragment keyword and the event is consumed; other actions return
                // false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = etIn.getText().toString().trim();
                    InputMethodUtils.dismissKeyboard(RelationDetailActivity.this);
                    goodsFragment.setKeyword(s);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Expands only from the initial state, so taps while animating or already open are ignored.
     */
    private void onSearchClick(View v) {
        if (searchState == -1) {
            expandSearch();
        }
    }

    /**
     * Animates progress from 0 to 1 over 300 ms. The start shows the cancel button and input and
     * marks the state as switching; the end marks it open and makes the search button clickable.
     */
    private void expandSearch() {

        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchState = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchState = 1;
                tvBtnHunt.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applySearchProgress(progress);
            }
        });
        va.start();
    }

    /**
     * Cancel acts only when the box is fully open: it clears the fragment keyword, animates closed
     * and hides the keyboard.
     */
    private void onCancelClick(View v) {
        if (searchState == 1) {
            goodsFragment.setKeyword("");
            collapseSearch();
            InputMethodUtils.dismissKeyboard(this);
        }
    }

    /**
     * Mirrors expandSearch from 1 to 0. The start clears the text and disables the search button;
     * the end hides cancel (GONE) and the input (INVISIBLE) and returns the state to -1 so search
     * can open again.
     */
    private void collapseSearch() {
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0);
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchState = 0;
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchState = -1;
                tvBtnCancel.setVisibility(View.GONE);
                etIn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applySearchProgress(progress);
            }
        });
        va.start();
    }


    /**
     * The extra key is spelled "activitId" to match start; without an id the screen finishes.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String activityName = "";
        if (intent != null) {
            activityId = intent.getStringExtra("activitId");
            activityName = intent.getStringExtra("name");
        }
        if (TextUtils.isEmpty(activityId)) {
            finish();
            return;
        }
        tvTitleCenter.setText(activityName);
    }

    /**
     * The fragment fills fragment_content, and the three tabs are comprehensive, sales and price.
     */
    private void initSortAndFragment() {
        goodsFragment = RelationGoodsFragment.newInstance(activityId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, goodsFragment)
                .commit();

        List<SortMenuItem> tabs = new ArrayList<>();
        tabs.add(SortMenuItem.create("综合", true));
        tabs.add(SortMenuItem.create("销量", false, false));
        tabs.add(SortMenuItem.create("价格", true, false));
        sortMenu.setTabMenuViewButtom(tabs);
        sortMenu.setMenuOnClickListener(new OnSortMenuClickListener() {
            @Override
            public void onItemClick(TextView sel, int index, int type) {
                // The first tab always sends sort type 2; the other two pass the menu's current
                // type, with the tab index as the sort field.
                if (index == 0) {
                    goodsFragment.setSort(0, 2);
                } else if (index == 1) {
                    goodsFragment.setSort(1, type);
                } else if (index == 2) {
                    goodsFragment.setSort(2, type);
                }
            }

            @Override
            public void onTabClick(TextView sel, int index) {

            }
        });
        childView.setParentView(scrollView);
    }

    /**
     * Keeps the header image as tall as its container on each layout pass; the height check skips
     * setLayoutParams when nothing changed, since that call requests another layout.
     */
    private void watchTopHeight() {
        clTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
                if (layoutParams.height != clTop.getHeight()) {
                    layoutParams.height = clTop.getHeight();
                    ivTop.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Sizes the child view to the parent scroll view's visible height, and makes both report
     * scrolls to this activity's onNestScroll.
     */
    private void bindNestedScroll(ParentScrollView scrollView, ChildView childView) {
        childView.setParentView(scrollView);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                if (layoutParams.height != scrollView.getHeight()) {
                    layoutParams.height = scrollView.getHeight();
                    childView.setLayoutParams(layoutParams);
                }
            }
        });
        scrollView.setNestListener(this);
        childView.setNestListener(this);
    }

    /**
     * Both extras are read back in readIntentExtras; the id must be non-empty or the screen
     * closes.
     */
    public static void start(Context ctx,String activityId , String activityName) {
        Intent intent = new Intent(ctx, RelationDetailActivity.class);
        intent.putExtra("activitId", activityId);
        intent.putExtra("name", activityName);
        ctx.startActivity(intent);
    }

    /**
     * Maps progress 0..1 to the search box geometry: width grows from 75dp by searchWidth, the box
     * slides left by up to 30dp, and cancel slides in from 40dp to the right. Example at 3 px per
     * dp with searchWidth 597: at 0.5 the width is (int)(225 + 298.5) = 523 px, the box shift is
     * -45 px and the cancel shift is 60 px.
     */
    private void applySearchProgress(float progress) {
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        layoutParams.width = (int) (ScreenUtils.dp2px(this, 75.0F) + searchWidth * progress);
        llIn.setLayoutParams(layoutParams);
        llIn.setTranslationX(-ScreenUtils.dp2px(this, 30.0F) * progress);
        tvBtnCancel.setTranslationX(ScreenUtils.dp2px(this, 40.0F) * (1 - progress));
    }

    /**
     * The countdown runs from the server's current time carried in the bean, not the device clock;
     * the picture falls back to the default header drawable while loading and on error.
     */
    public void bindDetail(RelationDetail.CombinationSaleInfoBean content) {
        gvTime.startCountdown(content.getSystemCurrentTime(), content.getEndDate());
        tvInfo.setText(content.getDescription());
        ImageLoadHelper.loadWithPlaceholderAndError(ivTop, content.getAppAdvertisementPictureUrl(), R.drawable.icon_ralation_detail_top_default, R.drawable.icon_ralation_detail_top_default);
    }

    /**
     * Upward dy returns true while the parent is not at its top. Downward dy returns true only
     * when the parent is not at its bottom and the fragment's list is at its top. A dy of zero
     * returns false.
     */
    @Override
    public boolean onNestScroll(int dx, int dy) {
        if (dy < 0) {
            Log.e("222", "上滑");
            if (!scrollView.isScrolledToTop()) {
                return true;
            } else {
                return false;
            }
        } else if (dy > 0) {
            Log.e("222", "下滑");
            if (scrollView.isScrolledToBottom()) {
                return false;
            } else {
                if (goodsFragment.isAtTop()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

}
