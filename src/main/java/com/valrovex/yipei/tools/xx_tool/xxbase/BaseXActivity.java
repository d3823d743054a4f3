/*
 * Adds a title bar, a status bar area and a content slot inside simple_base_hz, which the base
 * class wraps with the loading overlay. initLayout first lets the base set the layout, then styles
 * the system bars with ImmersionBar. It then builds the title bar and adds createContentView into
 * the slot once. Finally it runs onBundleReady, initData, initView and initListener, in that
 * order. Font scale is held at 1, so text ignores the system font size.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

public abstract class BaseXActivity extends BaseRootActivity implements View.OnClickListener {

    private View topView;
    private View titleView;
    private FrameLayout toolbarRight;
    private LinearLayout backView;
    private TextView titleText;
    private FrameLayout contentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.simple_base_hz;
    }

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(getStatusBarColor()).statusBarDarkFont(isDarkFont()).keyboardMode(16).init();
        // Only initTitleBar sets contentLayout, so this check stops the content from being added
        // twice if initLayout runs again.
        if (contentLayout == null) {
            initTitleBar();
            contentLayout.addView(createContentView());
        }
        onBundleReady(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    protected void onBundleReady(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    private void initTitleBar() {
        topView = findViewById(R.id.simple_act_top);
        contentLayout = findViewById(R.id.simple_act_lyout);
        titleView = findViewById(R.id.simple_act_title);
        toolbarRight = findViewById(R.id.simple_toolbar_right);
        backView = findViewById(R.id.simple_titlebar_back);
        titleText = findViewById(R.id.simple_titlebar_text);
        // Both the top area and the title row follow isTitleVisible at start. setTopVisible and
        // setTitleVisible change them separately later.
        topView.setVisibility(isTitleVisible() ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isTitleVisible() ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    protected View createContentView() {
        // A content layout id of -1 throws NullPointerException instead of inflating anything.
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return LayoutInflater.from(this).inflate(getContentLayoutId(), null);
    }

    protected abstract int getContentLayoutId();

    public boolean isDarkFont() {
        return true;
    }

    public boolean isTitleVisible() {
        return true;
    }

    /**
     * Returns null until initLayout has built the title bar.
     */
    public FrameLayout getToolbarRight() {
        return this.toolbarRight;
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopVisible(boolean visible) {
        topView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarVisible(boolean visible) {
        setTitleVisible(visible);
    }

    public void setStatusBarVisible(boolean visible) {
        setTopVisible(visible);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarDark(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).init();
    }

    public void setDarkFont(boolean dark) {
        setStatusBarDark(dark);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every id must exist in the current layout, because a null result from findViewById makes
     * this throw. Clicks go to onClick.
     */
    public void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    /**
     * Setting fontScale to 1 and updating the configuration makes sp sizes ignore the user's font
     * setting. For example, a scale of 1.3 is reset to 1 before the resources are returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the fixed scale again before the framework handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A null view leaves the area as it was. Otherwise the area is shown and its earlier children
     * are replaced.
     */
    public void setToolbarRightView(View view) {
        if (view != null) {
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.removeAllViews();
            toolbarRight.addView(view);
        }
    }

    /**
     * Returns a color resource id, not a color value. initLayout passes it as the navigation bar
     * color.
     */
    public int getStatusBarColor() {
        return R.color.C7;
    }
}
