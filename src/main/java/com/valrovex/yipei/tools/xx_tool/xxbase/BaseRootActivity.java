/*
 * Locks the activity to portrait, routes startup by the app's user type, and wraps every layout
 * given to setContentView(int) in simple_base with a full-screen loading overlay on top. onCreate
 * is final. With user type 2 it calls initLayout, which sets the layout and may register for
 * events. With -1 it opens the splash screen and finishes. Any other value leaves the activity
 * with no content. Pause, resume and destroy report to analytics and then call the onSession
 * hooks, which also run only for user type 2.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.loading.BaseLoadingView;
import com.valrovex.yipei.bean.event_bean.MsgEvent;
import com.valrovex.yipei.bean.event_bean.MyEvent;
import com.valrovex.yipei.ui.activits.start.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import account.AccountCache;

public abstract class BaseRootActivity extends AppCompatActivity {

    private BaseLoadingView loadingView;

    /**
     * A layout id of 0 or below skips setContentView, so no loading overlay is created and
     * showLoading and hideLoading have no view to act on.
     */
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        if(isEventBusEnabled()){
            MyEvent.register(this);
        }
    }

    protected void goToSplash(){
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <E extends View> E findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the back handling, using whichever view has focus at that
        // point.
        super.onBackPressed();
        hideKeyboard(this);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // AccountCache is initialized for every user type and released again in onDestroy.
        AccountCache.init(this);
        int userType = MyApp.getInstance().getUserType();
        switch (userType){
            case -1:
                goToSplash();
                break;
            case 2:
                initLayout(savedInstanceState);
                break;
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountCache.release(this);
        // The user type is read again at destroy time. Event unregistration and onSessionDestroy
        // therefore follow the current value, not the one seen in onCreate.
        if(MyApp.getInstance().getUserType() == 2){
            onSessionDestroy();
            if(isEventBusEnabled()){
                MyEvent.unregister(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if(MyApp.getInstance().getUserType() == 2){
            onSessionPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(MyApp.getInstance().getUserType() == 2){
            onSessionResume();
        }
    }

    /**
     * Empty by default. Subclasses that enable the event bus override it to receive MsgEvent on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent event){

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The given layout is added first and the loading overlay after it, so the overlay draws
        // above the content at full size.
        View inflate = LayoutInflater.from(this).inflate(R.layout.simple_base, null);
        FrameLayout baseContentView = inflate.findViewById(R.id.simple_base_content);
        baseContentView.addView(LayoutInflater.from(this).inflate(layoutResID, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        baseContentView.addView(createLoadingView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(inflate);
    }

    public void setLoading(boolean loading) {
        if (this.loadingView != null) {
            this.loadingView.setClickEnabled(loading);
        }
    }

    /**
     * Each call replaces the stored overlay, and the new overlay starts hidden.
     */
    protected BaseLoadingView createLoadingView() {
        loadingView = new BaseLoadingView(this);
        setLoading(true);
        hideLoading();
        return loadingView;
    }

    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void onSessionDestroy(){}
    protected void onSessionPause(){}
    protected void onSessionResume(){}
}
