/*
 * Supplies the four state views for BaseLoadView, choosing each in this order: a view returned by
 * the registered LoadViewProvider, a positive layout id from that provider, a positive id from
 * this class's own layout-id getter, and finally the layout resource read from XML attributes or
 * the built-in default. The refresh button and swipe-refresh layout of the empty and fail views
 * are wired to the RefreshCallback; the load and loading views get no such wiring. BaseLoadView
 * creates each view once and caches it. So the provider and background colour must be set before a
 * state is first shown to take effect for it.
 */
package com.lornelio.xbase.ui.load;

import com.valrovex.yipei.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * 默认加载状态视图实现。
 *
 * <p>该类复用框架内置的空态、失败态、加载中和加载视图资源，
 * 并支持通过 {@code LoadViewProvider} 覆盖其中任意状态视图。</p>
 *
 * @deprecated 该类已废弃。
 */
@Deprecated
public class DefaultLoadView extends BaseLoadView {

    /**
     * Optional source of state views and show/hide hooks; null means only the built-in layouts are
     * used and no hooks are forwarded.
     */
    private LoadViewProvider provider;

    @LayoutRes
    private int loadLayoutRes = R.layout.view_load;

    @LayoutRes
    private int emptyLayoutRes = R.layout.view_empty;

    @LayoutRes
    private int failLayoutRes = R.layout.view_fail;

    @LayoutRes
    private int loadingLayoutRes = R.layout.view_loading;

    /**
     * Mode 1 leaves inflated layouts with their own background; mode 2 paints them with
     * backgroundColor. Only views inflated from this class's own layouts are painted, never those
     * coming from the provider.
     */
    private int backgroundMode = 1;

    private int backgroundColor = Color.parseColor("#ffffff");

    public DefaultLoadView(Context context) {
        super(context);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The one-argument constructor skips this step, so a view created in code keeps the
        // default layouts and background mode 1.
        readAttributes(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * 读取 XML 中自定义的布局资源和背景色配置。
     *
     * @param context 上下文对象。
     * @param attrs XML 属性集合。
     */
    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DefaultLoadView);

        loadLayoutRes = ta.getResourceId(R.styleable.DefaultLoadView_loadLayout, R.layout.view_load);
        emptyLayoutRes = ta.getResourceId(R.styleable.DefaultLoadView_emptyLayout, R.layout.view_empty);
        failLayoutRes = ta.getResourceId(R.styleable.DefaultLoadView_failLayout, R.layout.view_fail);
        loadingLayoutRes = ta.getResourceId(R.styleable.DefaultLoadView_loadingLayout, R.layout.view_loading);

        // Checked with hasValue so the mode switches to 2 only when the attribute is present;
        // otherwise inflated layouts keep their own background.
        if (ta.hasValue(R.styleable.DefaultLoadView_loadBackground)) {
            backgroundColor = ta.getColor(R.styleable.DefaultLoadView_loadBackground, Color.parseColor("#ffffff"));
            backgroundMode = 2;
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        // Returning -1 makes the positive-id checks in the create methods fail, so the layout
        // resources from readAttributes are used.
        return -1;
    }

    @Override
    protected int getFaillLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadingLayoutId() {
        return -1;
    }

    @Override
    public View createEmptyView(ViewGroup container) {
        if (provider != null) {
            View view = provider.provideEmptyView(container);
            if (view != null) {
                return view;
            }

            // Reached only when the provider returned no view; a positive id is inflated without
            // the background colour but still gets the refresh wiring.
            if (provider.getEmptyLayoutId() > 0) {
                View custView = LayoutInflater.from(getContext()).inflate(provider.getEmptyLayoutId(), container, false);
                setDefaultBtnRefreshListener(custView);

                return custView;
            }
        }

        View view =null;
        if (getEmptyLayoutId() > 0) {
            view = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), container, false);
        }else{
            view = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, container, false);
        }

        // Example: after setLoadBackgroundColor(Color.GRAY) the mode is 2, so this view is painted
        // gray. Views from the provider were already returned before this step.
        if (backgroundMode == 2) {
            view.setBackgroundColor(backgroundColor);
        }

        setDefaultBtnRefreshListener(view);

        return view;
    }

    @Override
    public View createFailView(ViewGroup container) {
        if (provider != null) {
            View view = provider.provideFailView(container);
            if (view != null) {
                return view;
            }

            if (provider.getFailLayoutId() > 0) {
                View custView = LayoutInflater.from(getContext()).inflate(provider.getFailLayoutId(), container, false);
                setDefaultBtnRefreshListener(custView);

                return custView;
            }
        }

        View view = null;
        if (getFaillLayoutId() > 0) {
            view = LayoutInflater.from(getContext()).inflate(getFaillLayoutId(), container, false);
        }else{
            view = LayoutInflater.from(getContext()).inflate(failLayoutRes, container, false);
        }

        if (backgroundMode == 2) {
            view.setBackgroundColor(backgroundColor);
        }

        setDefaultBtnRefreshListener(view);

        return view;
    }

    @Override
    public View createLoadView(ViewGroup container) {
        if (provider != null) {
            View view = provider.provideLoadView(container);
            if (view != null) {
                return view;
            }

            // Unlike the empty and fail paths, load views get no refresh wiring.
            if (provider.getLoadLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(provider.getLoadLayoutId(), container, false);
            }
        }

        View view = null;
        if (getLoadLayoutId() > 0) {
            view = LayoutInflater.from(getContext()).inflate(getLoadLayoutId(), container, false);
        }else{
            view = LayoutInflater.from(getContext()).inflate(loadLayoutRes, container, false);
        }

        if (backgroundMode == 2) {
            view.setBackgroundColor(backgroundColor);
        }

        return view;
    }

    @Override
    public View createLoadingView(ViewGroup container) {
        if (provider != null) {
            View view = provider.provideLoadingView(container);
            if (view != null) {
                return view;
            }

            if (provider.getLoadingLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(provider.getLoadingLayoutId(), container, false);
            }
        }

        if (getLoadingLayoutId() > 0) {
            return LayoutInflater.from(getContext()).inflate(getLoadingLayoutId(), container, false);
        }

        // Loading views are never painted with the background colour, in any branch.
        return LayoutInflater.from(getContext()).inflate(loadingLayoutRes, container, false);
    }

    @Override
    public void onLoadHidden() {
        if (provider != null) {
            // Hooks are forwarded only when a provider is registered; otherwise the show/hide
            // transitions go nowhere.
            provider.onLoadHidden();
        }
    }

    @Override
    public void onLoadShown() {
        if (provider != null) {
            provider.onLoadShown();
        }
    }

    @Override
    public void onLoadingHidden() {
        if (provider != null) {
            provider.onLoadingHidden();
        }
    }

    @Override
    public void onLoadingShown() {
        if (provider != null) {
            provider.onLoadingShown();
        }
    }

    /**
     * 处理默认或自定义布局中的刷新按钮点击事件。
     *
     * @param view 触发点击事件的视图。
     */
    private void onButtonRefresh(View view){
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    /**
     * 处理默认或自定义布局中的下拉刷新事件。
     *
     * @param view 触发刷新事件的视图。
     */
    private void onSwipeRefresh(View view){
        ((SwipeRefreshLayout) view).setRefreshing(false);

        // The spinner is stopped before this point, whether or not a callback is registered.
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    /**
     * 为常用刷新入口绑定默认点击监听器。
     *
     * @param customView 当前使用的状态视图。
     */
    private void setDefaultBtnRefreshListener(View customView){
        // Looks up fixed ids in the state view, and either may be missing. A swipe_refresh view
        // that is not a SwipeRefreshLayout is ignored.
        View btn = customView.findViewById(R.id.btn_refresh);
        if (btn != null) {
            btn.setOnClickListener(v -> onButtonRefresh(v));
        }

        View swipLayout = customView.findViewById(R.id.swipe_refresh);
        if (swipLayout != null && swipLayout instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout)swipLayout).setOnRefreshListener(()->onSwipeRefresh(swipLayout));
        }
    }

    private RefreshCallback refreshCallback;

    /**
     * 注册状态切换和状态视图 provider。
     *
     * @param provider 当前视图使用的状态视图 provider。
     */
    public void setLoadMutual(LoadViewProvider provider){
        // Affects only state views created after this call, since BaseLoadView caches views it has
        // already created.
        this.provider = provider;
    }

    /**
     * 设置空态或失败态中刷新按钮的监听回调。
     *
     * @param refreshCallback 需要注册的刷新回调；传 {@code null} 表示不需要刷新能力。
     */
    public void setLoadRefresh(RefreshCallback refreshCallback){
        // The callback is read at click time, so replacing it takes effect even for views that are
        // already wired.
        this.refreshCallback = refreshCallback;
    }

    /**
     * 覆盖内置状态视图的背景色。
     */
    public void setLoadBackgroundColor(int color){
        // Views already created keep their old background; only empty, fail and load views created
        // later use this colour.
        this.backgroundColor = color;
        this.backgroundMode = 2;
    }
}
