/*
 * Hosts the brand list fragment under a title bar and drives a search bar that animates between a
 * compact box and a wide input. setupContent binds the views, puts a BrandAreaFragment in place,
 * then wires the listeners. Every search path ends in fragment.search, which reloads the list for
 * a keyword. The searchState field is shared by the click, touch and animator callbacks: a tap on
 * the bar acts only while collapsed, and search-button or cancel taps act only once the expand
 * animation has finished, so taps during an animation are dropped. Back closes the screen and the
 * more button shows a menu that is built on first use.
 */
package com.valrovex.yipei.module.columnbrand;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

import app.dialog.ShortcutMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.tools.InputMethodUtils;

import com.valrovex.yipei.tools.ScreenUtils;

public class BrandAreaActivity extends BaseActivity {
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

    /**
     * Extra width the bar gains when fully expanded, which is the screen width minus 161dp;
     * bindClickListeners sets it before any animation can read it.
     */
    private int searchWidth = 0;
    // -1 初始化
    // 0 动画
    // 1 准备就绪
    private int searchState = -1;

    /**
     * Created in showListFragment, which setupContent calls before wiring any listener, so the
     * search calls below always find it set.
     */
    private BrandAreaFragment fragment;
    private ShortcutMenu moreMenu;

    @Override
    protected void setupContent(@Nullable Bundle saveState) {
        setContentView(R.layout.activity_area_brand);
        ButterKnife.bind(this);

        showListFragment();
        bindClickListeners();
        bindSearchListeners();
    }

    private void showListFragment() {
        tvTitleCenter.setText("");
        fragment = BrandAreaFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    private void bindClickListeners() {
        // Example: if the screen is 1080px wide and dp2px(this, 161) gives 483, searchWidth is
        // 597, so the bar grows from 75dp to 75dp plus 597px.
        searchWidth = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 161);

        llIn.setOnClickListener(this::onSearchBarClick);
        tvBtnCancel.setOnClickListener(this::onCancelClick);
    }

    private void bindSearchListeners() {
        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button turns C2 when the box holds any character and C4 when it is
                // empty; clearing the text during collapse also sets it back to C4.
                if (s.toString().length() > 0) {
                    tvBtnHunt.setTextColor(getResources().getColor(R.color.C2));
                } else {
                    tvBtnHunt.setTextColor(getResources().getColor(R.color.C4));
                }
            }
        });

        tvBtnHunt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A search fires on finger lift only while the state is 1; returning false
                // otherwise leaves the touch to the view's normal handling, so nothing is searched
                // while collapsed or animating.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && searchState == 1) {

                    // Leading and trailing spaces are trimmed, so an all-blank entry searches with
                    // an empty keyword.
                    String text = etIn.getText().toString().trim();
                    InputMethodUtils.dismissKeyboard(BrandAreaActivity.this);
                    fragment.search(text);

                    return true;
                } else {
                    return false;
                }
            }
        });

        etIn.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard's search action runs the same search as the search button,
                        // but it does not check searchState.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            String text = etIn.getText().toString().trim();
                            InputMethodUtils.dismissKeyboard(BrandAreaActivity.this);
                            fragment.search(text);

                            return true;
                        }
                        return false;
                    }
                });
    }

    private void onSearchBarClick(View view) {
        // Ignored while animating (0) or already open (1), so repeated taps cannot start
        // overlapping animations.
        if (searchState == -1) {
            expandSearch();
        }
    }

    private void onCancelClick(View view) {
        // Clears the fragment's keyword so the unfiltered list reloads, then shrinks the bar; a
        // cancel tap in any other state does nothing.
        if (searchState == 1) {
            InputMethodUtils.dismissKeyboard(this);

            fragment.search("");
            collapseSearch();
        }
    }

    private void expandSearch() {
        // Progress runs from 0 to 1 over 300 ms, slowing near the end, and each frame is passed to
        // applySearchProgress.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the bar as busy and shows the input and cancel button before the first
                // frame, so they slide in together with the bar.
                searchState = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the only place the bar becomes ready for search and cancel.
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
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applySearchProgress(progress);
            }
        });
        valueAnimator.start();
    }

    private void collapseSearch() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clearing the text here fires afterTextChanged and greys the search button; the
                // button also stops taking clicks for the whole collapse.
                searchState = 0;
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Returning to -1 lets a bar tap expand it again; the input is hidden but keeps
                // its layout space (INVISIBLE), while the cancel button is removed from layout
                // (GONE).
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
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applySearchProgress(progress);
            }
        });
        valueAnimator.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BrandAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * Maps one progress value to the bar width, the bar shift and the cancel button shift, so
     * expand and collapse run the same path in opposite directions.
     */
    private void applySearchProgress(float progress) {
        // 搜索框宽度
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        // Example with dp2px(this, 75) at 225 and searchWidth at 597: at progress 0.5 the width is
        // 225 + 298.5 = 523.5, which is truncated to 523px.
        layoutParams.width = (int) (ScreenUtils.dp2px(this, 75) + searchWidth * progress);
        llIn.setLayoutParams(layoutParams);

        // 搜索框位移
        llIn.setTranslationX(-ScreenUtils.dp2px(this, 30) * progress);

        // 关闭按钮
        tvBtnCancel.setTranslationX(ScreenUtils.dp2px(this, 40) * (1 - progress));
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused after that.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;
        }
    }
}
