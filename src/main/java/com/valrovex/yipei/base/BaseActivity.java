/*
 * Base screen for activities that need the user type to be known. onCreate locks portrait, sets up
 * the account cache and a transparent status bar, then either builds content through setupContent
 * or, when the type is still -1, opens the splash screen and finishes. It also pins the font scale
 * to 1, hides the keyboard when finishing, reports resume and pause to the analytics agent, and
 * checks for updates on every resume.
 */
package com.valrovex.yipei.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import badge.MsgBadgeHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.tools.StatusBarUtil;
import com.valrovex.yipei.ui.activits.DiaLogActivtiy;
import com.valrovex.yipei.ui.activits.start.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import account.AccountCache;
import account.AccountManager;
import manager.UpdateManager;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Released in onDestroy when a subclass has set it; otherwise left null and skipped.
     */
    public MsgBadgeHelper helper;

    @Override
    public void finish() {
        hideKeyboard(this);
        super.finish();
    }

    /**
     * Pins fontScale to 1.0 whenever it differs, so layouts ignore the system font size setting;
     * for example, a system scale of 1.3 is rewritten to 1.0 before the resources are returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    /**
     * When the new configuration carries a different font scale, getResources is called first to
     * reset it to 1.0 before the superclass handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen's content. It is called from onCreate only when the user type is known,
     * and before the status bar spacer is sized, so it must set the content view.
     */
    protected abstract void setupContent(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the activity starts out in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        // Paired with AccountCache.release in onDestroy; it runs even when the activity goes on to
        // open the splash screen.
        AccountCache.init(this);

        // The status bar is fully transparent with dark icons and the window does not fit system
        // windows, so content draws under the status bar; the v_status_bar spacer sized below
        // makes room for it.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarColor("#00ffffff")
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        int type = MyApp.getInstance().getUserType();
        // -1 means MyApp has no user type yet, so the activity hands over to the splash screen and
        // finishes without calling setupContent.
        if (type == -1) {
            openSplash();
            return;
        } else {
            // setupContent runs for every known type.
            setupContent(savedInstanceState);
            // Looked up after setupContent because the view only exists once content is set;
            // layouts without this id are left unchanged.
            View v = findViewById(R.id.v_status_bar);
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = StatusBarUtil.getStatusBarHeight(this);
                v.setLayoutParams(lp);
            }
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null)
            helper.release();
        // Swaps in an empty layout after the superclass has destroyed the activity, then releases
        // the account cache registered in onCreate.
        setContentView(R.layout.activity_empty);
        AccountCache.release(this);
    }

    /**
     * 隐藏输入法
     *
     * @param mContext
     */
    public void hideKeyboard(Activity mContext) {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = mContext.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * startActivity comes first, and then finish, whose override also hides the keyboard.
     */
    protected void openSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
		AccountManager.getInstance().setRefreshing(false);

        // Runs on every resume of any subclass; only a successful result with hasUpdate true opens
        // the update dialog activity, and failures are ignored.
        UpdateManager.getInstance().check(1, new UpdateManager.ResultCallback() {
            @Override
            public void onSuccess(UpdateManager.UpdateInfo info) {
                if (UpdateManager.getInstance().hasUpdate()) {
                    DiaLogActivtiy.start(BaseActivity.this);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
