/*
 * Keeps at most one of four lazily built state views visible inside this RelativeLayout: a load
 * view, a loading view, an empty view and a fail view. Each show method first hides the others
 * through hideStatesExcept. On first use it then asks the subclass's create method for the view,
 * adds it as a child and caches it in its field. Finally it makes the view visible. The load and
 * loading views also report shown and hidden transitions through the abstract on…Shown and
 * on…Hidden hooks, which fire only when visibility actually changes.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 加载状态管理的基础视图。
 *
 * <p>该类负责切换加载态、空态、失败态和内容态视图，
 * 并把每个状态的具体视图创建工作下放给子类实现。</p>
 */
public abstract class BaseLoadView extends RelativeLayout implements LoadStateHandler{

    /**
     * 用于加载数据时的视图
     */
    protected View loadView;

    /**
     * 加载中的视图
     */
    protected View loadingView;

    /**
     * 空数据时的视图，一般用于提示没有数据，可以尝试点击重试
     */
    protected View emptyView;

    /**
     * 加载失败时的视图
     */
    protected View failView;

    public BaseLoadView(Context context) {
        super(context);
    }

    //除了需要显示的View之外，其他View都要隐藏
    private void hideStatesExcept(View showView){
        if (loadView != null) {
            if (loadView.getVisibility() == View.VISIBLE && loadView != showView) {
                onLoadHidden();
            }
            if (loadView != showView) {
                loadView.setVisibility(View.GONE);
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (failView != null) {
            failView.setVisibility(View.GONE);
        }

        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE && loadingView != showView) {
                onLoadingHidden();
            }
            if (loadingView != showView) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        // Before the first call the field is still null, so this hides every existing state view.
        hideStatesExcept(loadingView);

        if (loadingView == null) {
            if (loadingView == null) {
                loadingView = createLoadingView(this);
                // Created GONE so the check below sees a GONE view and fires onLoadingShown on the
                // first display.
                loadingView.setVisibility(View.GONE);
            }
            addView(loadingView);
        }

        if(loadingView != null ) {
            // Only a change from GONE to VISIBLE triggers the hook, so repeated showLoading calls
            // report it once.
            if (loadingView.getVisibility() == View.GONE) {
                onLoadingShown();
            }

            loadingView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideAll() {
        //设置所有View都不可见
        hideStatesExcept(null);
    }
    /**
     * 显示空数据时的View
     */
    public void showEmpty(){
        hideStatesExcept(emptyView);

        if (emptyView == null) {
            if (emptyView == null) {
                emptyView = createEmptyView(this);
            }
            addView(emptyView);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showFail(){
        hideStatesExcept(failView);

        if (failView == null) {
            if (failView == null) {
                failView = createFailView(this);
            }
            addView(failView);
        }

        if (failView != null) {
            failView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoad(){
        hideStatesExcept(loadView);

        if (loadView == null) {
            if (loadView == null) {
                loadView = createLoadView(this);
                // Like the loading view, it starts GONE so that the first showLoad fires
                // onLoadShown.
                loadView.setVisibility(View.GONE);
            }
            addView(loadView);
        }

        if(loadView != null) {
            if (loadView.getVisibility() == View.GONE) {
                onLoadShown();
            }
            loadView.setVisibility(View.VISIBLE);
        }
    }

    public BaseLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract View createEmptyView(ViewGroup container);
    protected abstract View createFailView(ViewGroup container);
    protected abstract View createLoadView(ViewGroup container);
    protected abstract View createLoadingView(ViewGroup container);

    /**
     * 空数据占位布局。
     */
    protected abstract int getEmptyLayoutId();

    /**
     * 数据加载失败占位布局。
     */
    protected abstract int getFaillLayoutId();

    //数据加载中的视图
    protected abstract int getLoadLayoutId();

    //加载中视图
    protected abstract int getLoadingLayoutId();


    protected abstract void onLoadHidden();
    protected abstract void onLoadShown();
    protected abstract void onLoadingHidden();
    protected abstract void onLoadingShown();
}
