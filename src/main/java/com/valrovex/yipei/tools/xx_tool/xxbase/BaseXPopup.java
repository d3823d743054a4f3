/*
 * Inflates a subclass layout into the simple_xlayout frame of simple_xpop, then positions and
 * animates the popup by popupType. Construction casts the context to Activity, uses it as the
 * ViewChangeListener when it implements one, and calls setContentView. onViewCreated then inflates
 * the content, sets gravity, and runs initData, initView, initListener and onViewInitialized, in
 * that order. Type 1 sits at the bottom and slides in and out. Type 2 is centered with no custom
 * animation. Other values keep the library's defaults.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.Direction;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public abstract class BaseXPopup extends BasePopupWindow {
    public Activity activity;
    private ViewChangeListener listener;
    protected void initListener() {}
    protected void initView() {}
    protected void initData() {}
    private int popupType;
    /**
     * When false, back presses go to the host activity and touches outside the popup do not
     * dismiss it.
     */
    private boolean backEnabled = true;
    private FrameLayout contentLayout;
    protected abstract int getLayoutId();

    public BaseXPopup(Context context, int popupType) {
        super(context);
        // A context that is not an Activity throws ClassCastException here.
        this.activity = (Activity) context;
        if (context instanceof ViewChangeListener) {
            this.listener = (ViewChangeListener) context;
        }
        this.popupType = popupType;
        setContentView(R.layout.simple_xpop);
    }

    @Override
    public void onViewCreated(View contentView) {
        contentLayout = (FrameLayout) findViewById(R.id.simple_xlayout);
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        View.inflate(getContext(), getLayoutId(), contentLayout);
        if (popupType == 1) {
            this.setPopupGravity(Gravity.BOTTOM);
        }
        if (popupType == 2) {
            this.setPopupGravity(Gravity.CENTER);
        }
        initData();
        initView();
        initListener();
        onViewInitialized();
    }

    public void disableAnimation() {
        setBlurBackgroundEnable(false);
        setBackgroundColor(0);
    }

    public ViewChangeListener getListener() {
        return listener;
    }

    public void dismissPopup() {
        dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // With back disabled, the host activity's onBackPressed is called and false is returned.
        if (!backEnabled) {
            getContext().onBackPressed();
            return false;
        }
        return super.onBackPressed();
    }

    public void setBackEnabled(boolean enable) {
        backEnabled = enable;
        setOutSideDismiss(enable);
    }

    public void setKeyboardAdjust() {
        this.setAdjustInputMode(655360);
    }

    public void setPopupContent(View contentView) {
        this.setAdjustInputMode(contentView, 589824);
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    protected void onViewInitialized() {

    }

    /**
     * Sets the target's width to a fraction of the default display's width; for example, 1080 px
     * at zoom 0.8 gives 864. The target must already have layout params, such as after it has been
     * inflated into a parent.
     */
    public void setWidthPercent(View target, double zoom) {
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int complete = (int) (screenWidth * zoom);
        ViewGroup.LayoutParams para1 = target.getLayoutParams();
        para1.width = complete;
        target.setLayoutParams(para1);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation res = null;
        // Only type 1 gets a dismiss animation, which slides from its place down past the bottom
        // edge. Other types get null.
        switch (this.popupType) {
            case 1:
                res = AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE)
                        .to(Direction.BOTTOM)
                ).toShow();
                break;
        }
        return res;
    }

    public void showPopup() {
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation res = null;
        // Type 1 slides up from the bottom into place.
        switch (this.popupType) {
            case 1:
                res = AnimationHelper.asAnimation().withTranslation(
                        new TranslationConfig()
                                .from(Direction.BOTTOM)
                                .to(Direction.IDLE)
                ).toShow();
                break;
        }
        return res;
    }

    public BaseXPopup(Context context, int popupType, Object... params) {
        super(context);
        this.activity = (Activity) context;
        // initParams runs before setContentView, so any values a subclass stores there are in
        // place when onViewCreated calls initView.
        initParams(params);
        if (context instanceof ViewChangeListener) {
            this.listener = (ViewChangeListener) context;
        }
        this.popupType = popupType;
        setContentView(R.layout.simple_xpop);
    }

    public void initParams(Object... data) {
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * This and the two accessors below it all return the same cast activity.
     */
    public Activity getActivity() {
        return activity;
    }

    public Context getPopupContext() {
        return activity;
    }

    public Context getHostContext() {
        return activity;
    }

    public void show() {
        showPopupWindow();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        onShow();
    }

    /** Runs each time the popup has been shown. */
    public void onShow() {
    }
}
