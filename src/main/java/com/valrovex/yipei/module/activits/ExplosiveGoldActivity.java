/*
 * Shows a goods list with an ad strip, a coin balance, a sort menu and a search box that opens and
 * closes. setupContent builds the views and fragments, binds the listeners and then loads data,
 * and each step needs the one before it. goodsWords holds the query state: sort type, sort order
 * and keywords. The sort menu, search and cancel handlers change it before calling
 * goodsFragment.refresh, and getGoodsWords exposes it. searchState tracks whether the search box
 * is collapsed, animating or open, and applyExpansion resizes and shifts the box on each animation
 * frame.
 */
package com.valrovex.yipei.module.activits;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.activits.fragment.ExplosiveGoldGoodsFragment;
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.InputMethodUtils;
import com.valrovex.yipei.ui.base.AdvFragment;
import com.valrovex.yipei.web.CommonWebActivity;

import listener.OnSortMenuClickListener;

import model.SortMenuItem;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.startup.ToastUtil;

import com.valrovex.yipei.tools.ScreenUtils;

/**
 * 爆款进Gold
 */
public class ExplosiveGoldActivity extends BaseActivity {

    private SortScreenMenu sortMenu;
    private TextView huntButton;
    private EditText inputEdit;
    private LinearLayout inputUnit;
    private TextView cancelButton;
    private TextView numText;
    private ExplosiveGoldGoodsFragment goodsFragment;

    /**
     * Extra width the search unit gains when fully open: screen width minus 161dp, set in
     * bindPrimaryClicks. For example, a 1080px screen at 3x density gives 1080 - 483 = 597px.
     */
    private int expandedWidth = 0;
    private AdvFragment advFragment;
    // -1 收起，0 动画中，1 展开
    private int searchState = -1;
    /**
     * Created once in setupViews and changed in place by the handlers; the same object is returned
     * by getGoodsWords.
     */
    private GoodsWords goodsWords;

    /**
     * 加载页面显示的数据
     */
    private void loadData() {
        // Two separate requests are sent here, and their callbacks can arrive in either order.
        ApiRequests.myHomePage().submit(new ResponseCallback<ResponseData<AboutBean>>() {

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(ExplosiveGoldActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<AboutBean> responseData) {
                // Only the fixed code "000000" updates the balance; any other code passes the
                // server message to ToastUtil.logInfo.
                if (responseData.getCode().equals("000000")) {
                    if (responseData.getContent().getMyAssets() != null) {
                        // The balance is set only when the assets object is present; otherwise the
                        // text keeps its previous value.
                        numText.setText("" + responseData.getContent().getMyAssets().getInVogueCoin());
                    }
                } else {
                    ToastUtil.logInfo(ExplosiveGoldActivity.this, responseData.getMessage());
                }
            }
        });

        // onError is empty, so a failed ad request leaves the ad strip unchanged.
        ApiRequests.adByPageName("")
                .submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onError(ERR err) {

                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> homeDataResponseData) {
                        if (homeDataResponseData.getCode().equals("000000")) {
                            advFragment.setItems(homeDataResponseData.getContent().get("").getItems());
                        } else {
                            ToastUtil.logInfo(ExplosiveGoldActivity.this, homeDataResponseData.getMessage());
                        }
                    }
                });
    }

    /**
     * 主要元素点击事件
     */
    private void bindPrimaryClicks() {
        // Needs resources, so it is computed at bind time, before any tap on the box can start the
        // open animation that reads it.
        expandedWidth = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 161.0F);

        // The handlers check searchState themselves, so these listeners forward every tap.
        inputUnit.setOnClickListener(v -> onSearchClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * 其余控件的监听绑定
     */
    private void bindListeners() {
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> onBackClick(v));
        numText.setOnClickListener(v -> onMoreClick(v));
        findViewById(R.id.tv_btn_shop).setOnClickListener(v -> onShopClick(v));
        sortMenu.setMenuOnClickListener(new OnSortMenuClickListener() {
            @Override
            public void onTabClick(TextView textView, int index) {

            }

            @Override
            public void onItemClick(TextView textView, int menuIndex, int btnIndex) {
                // menuIndex picks the sort type (0→2, 1→1, 2→3, 3→8) and btnIndex minus one gives
                // the order, so btnIndex 2 gives sortOrder 1. The fourth menu always uses order 1
                // whatever button was pressed.
                switch (menuIndex) {
                    case 0:
                        goodsWords.sortType = 2;
                        goodsWords.sortOrder = btnIndex - 1;
                        goodsFragment.refresh();
                        break;
                    case 1:
                        goodsWords.sortType = 1;
                        goodsWords.sortOrder = btnIndex - 1;
                        goodsFragment.refresh();
                        break;
                    case 2:
                        goodsWords.sortType = 3;
                        goodsWords.sortOrder = btnIndex - 1;
                        goodsFragment.refresh();
                        break;
                    case 3:
                        goodsWords.sortType = 8;
                        goodsWords.sortOrder = 1;
                        goodsFragment.refresh();
                        break;
                }
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed length is tested, so text made only of spaces still turns the hunt
                // button C2, although the search trims it to nothing.
                if (s.toString().length() > 0) {
                    huntButton.setTextColor(getColor(R.color.C2));
                } else {
                    huntButton.setTextColor(getColor(R.color.C3));
                }
            }
        });
        // Acts on ACTION_UP only while the box is open and returns true to consume it; in any
        // other case it returns false so normal touch handling goes on.
        huntButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (searchState == 1) {
                        // Trimmed, so leading and trailing spaces never reach the query keywords.
                        String key = inputEdit.getText().toString().trim();
                        goodsWords.keyWords = key;
                        KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
                        goodsFragment.refresh();
                        return true;
                    }
                }
                return false;
            }
        });
        // The keyboard's search action runs the same search as the hunt button, but it doesn't
        // check searchState.
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    String key = inputEdit.getText().toString().trim();
                    goodsWords.keyWords = key;
                    InputMethodUtils.dismissKeyboard(ExplosiveGoldActivity.this);
                    goodsFragment.refresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 页面view声明
     */
    private void setupViews() {
        // Created first because the listeners bound later and the fragment refreshes all read this
        // object.
        goodsWords = CategoryCodes.newGoodsWords();
        sortMenu = findViewById(R.id.sm_order);
        huntButton = findViewById(R.id.tv_btn_hunt);
        inputEdit = findViewById(R.id.et_in);
        inputUnit = findViewById(R.id.ll_in_unit);
        cancelButton = findViewById(R.id.tv_btn_cancel);
        numText = findViewById(R.id.tv_num);
        TextView title = findViewById(R.id.tv_title_center);

        title.setText("");

        // Four entries, in the order of menuIndex 0 to 3 handled by the sort click listener; only
        // the third has its first flag set.
        List<SortMenuItem> bottomData = new ArrayList<>();
        bottomData.add(SortMenuItem.create("", false, false));
        bottomData.add(SortMenuItem.create("", false, false));
        bottomData.add(SortMenuItem.create("", true, false));
        bottomData.add(SortMenuItem.create("", false, false));
        sortMenu.setTabMenuViewButtom(bottomData);

        // Kept in a field so the search and sort handlers can call refresh on the committed
        // instance.
        goodsFragment = ExplosiveGoldGoodsFragment.newInstance();

        advFragment = AdvFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();
    }

    private void onSearchClick(View v) {
        // Ignored while animating or already open, so repeated taps never start a second open
        // animation.
        if (searchState == -1) {
            expandSearch();
        }
    }

    private void onCancelClick(View v) {
        // The keyword is cleared and the list reloaded before the collapse starts; both keyboard
        // helpers are called to hide the keyboard.
        if (searchState == 1) {
            goodsWords.keyWords = "";
            KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
            InputMethodUtils.dismissKeyboard(ExplosiveGoldActivity.this);
            goodsFragment.refresh();
            collapseSearch();
        }
    }

    /**
     * 返回-onBackClick
     * @param v 点击的view
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 打开资产页-onMoreClick
     * @param v 点击的view
     */
    private void onMoreClick(View v) {
        // Opens MeansActivity with the fixed argument 4 when the coin balance is tapped.
        MeansActivity.start(this, 4);
    }

    /**
     * 打开网页-onShopClick
     * @param v 点击的view
     */
    private void onShopClick(View v) {
        CommonWebActivity.startWithTitle(this, "", "");
    }

    private void expandSearch() {
        // Animates progress from 0 to 1 over 300ms with deceleration. The state becomes 0 at the
        // start and 1 only at the end, so search and cancel stay inactive mid-animation.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchState = 0;
                // Cancel and the input are shown at the start so they appear while the box widens.
                cancelButton.setVisibility(View.VISIBLE);
                inputEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchState = 1;
                // Turns clickability back on after collapseSearch turned it off.
                huntButton.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                applyExpansion(p);
            }
        });
        anim.start();
    }

    private void collapseSearch() {
        // Runs the opening animation backwards from 1 to 0 with the same duration and easing, so
        // the box shrinks along the same path.
        ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchState = 0;
                // Clearing the text fires the TextWatcher, which turns the hunt button back to C3.
                inputEdit.setText("");
                huntButton.setClickable(false);
                huntButton.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchState = -1;
                // Cancel becomes GONE while the input is only INVISIBLE, so the input keeps its
                // layout space when hidden.
                cancelButton.setVisibility(View.GONE);
                inputEdit.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                applyExpansion(p);
            }
        });
        anim.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExplosiveGoldActivity.class);
        context.startActivity(intent);
    }

    private void applyExpansion(float progress) {
        ViewGroup.LayoutParams params = inputUnit.getLayoutParams();
        // Width grows from 75dp to 75dp + expandedWidth, the box slides left by up to 30dp, and
        // cancel slides in from 40dp right. At progress 0.5, 3x density and expandedWidth 597px,
        // this gives a width of 225 + 298.5 → 523px, a shift of -45px and a cancel offset of 60px.
        params.width = (int) (ScreenUtils.dp2px(this, 75.0F) + expandedWidth * progress);
        inputUnit.setLayoutParams(params);
        inputUnit.setTranslationX(-ScreenUtils.dp2px(this, 30.0F) * progress);
        cancelButton.setTranslationX(ScreenUtils.dp2px(this, 40.0F) * (1 - progress));
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller affect later refreshes.
     */
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // setupViews must come first because the listener bindings and loadData use the views and
        // fragments it sets up.
        setContentView(R.layout.activity_explosive_gold);

        setupViews();
        bindPrimaryClicks();
        bindListeners();
        loadData();
    }
}
