/*
 * Builds a list view group on simple_view_list with pull-to-refresh, paging, a loading overlay and
 * an empty state. Subclasses supply the adapter and loadData(page). Refresh, retry and the first
 * load reset the page to 1, and load-more increments it. The subclass reports results back through
 * setData2 or finishLoading, which end the refresh and load-more states and hide the overlay.
 * setData2 also overwrites the shared page counter with the page number the caller reports.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseLitsViewGroup extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private int page;
    private BaseQuickAdapter adapter;
    private View emptyView;
    private View loadingView;

    /**
     * The base constructor has already inflated simple_view_list into this group, so initViews can
     * find its views here.
     */
    public BaseLitsViewGroup(@NonNull Context context) {
        super(context);
        page = 0;
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_view_list;
    }

    /**
     * Builds a new empty view on every call. Tapping it calls retryLoad, which shows the overlay
     * and loads page 1 again.
     */
    private View getEmpView() {
        View emptyView = View.inflate(getContext(), R.layout.simple_empty_view, null);
        emptyView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return emptyView;
    }

    private void initViews() {
        emptyView = findViewById(R.id.simple_list_empty);
        loadingView = findViewById(R.id.simple_list_loading);
        loadingView.setBackgroundColor(getLoadingColor());
        refreshLayout = findViewById(R.id.simple_list_refresh);
        header = findViewById(R.id.simple_list_refresh_header);
        footer = findViewById(R.id.simple_list_refresh_footer);

        recyclerView = findViewById(R.id.simple_list_re);
        // Turning off change animations stops rows from flashing when the adapter reports item
        // changes.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        if (createAdapter() != null) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(createLayoutManager());
            if (isEmptyViewEnabled()) {
                adapter.setEmptyView(getEmptyView());
            }
        }
        adapter.bindToRecyclerView(recyclerView);
        // Each setter takes the hook named on its own line. isRefreshEnabled sets auto load-more,
        // isHeaderTranslationEnabled sets load-more when the content does not fill the list,
        // isLoadMoreEnabled sets load-more, and isNestedScrollEnabled sets pull-to-refresh.
        // Override a hook according to the setting it is passed to.
        refreshLayout.setEnableAutoLoadMore(isRefreshEnabled());
        refreshLayout.setEnableLoadMoreWhenContentNotFull(isHeaderTranslationEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableRefresh(isNestedScrollEnabled());
        // The header and footer accent colors come from the primary-color hooks, and their primary
        // colors come from the accent-color hooks.
        header.setAccentColor(getHeaderPrimaryColor());
        footer.setAccentColor(getFooterPrimaryColor());
        header.setPrimaryColor(getHeaderAccentColor());
        footer.setPrimaryColor(getFooterAccentColor());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and setData2 later overwrites page with the
                // number the caller reports.
                page++;
                loadData(page);
            }
        });
        afterInit();
    }

    protected View getEmptyView() {
        return getEmpView();
    }

    /**
     * Called from the constructor, before a subclass's own fields are initialized, so it must not
     * depend on them.
     */
    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getHeaderPrimaryColor() {
        return getContext().getColor(R.color.C2);
    }

    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getFooterPrimaryColor() {
        return getContext().getColor(R.color.C2);
    }

    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getLoadingColor() {
        return getContext().getColor(R.color.C6);
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isNestedScrollEnabled() {
        return false;
    }

    protected boolean isHeaderTranslationEnabled() {
        return false;
    }

    protected boolean isEmptyViewEnabled() {
        return true;
    }

    public BaseLitsViewGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        page = 0;
        initViews();
    }

    public BaseLitsViewGroup(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        page = 0;
        initViews();
    }

    /**
     * Receives a 1-based page number. The refresh and load-more indicators keep running until
     * setData2 or finishLoading is called.
     */
    protected abstract void loadData(int page);

    public void afterInit() {
    }

    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: pga 1 with lastPager 3 replaces the rows and leaves load-more on if
     * isLoadMoreEnabled is true. pga 3 with lastPager 3 appends the rows and turns load-more off.
     */
    public void setData2(List list, int pga, int lastPager) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null list clears the rows but leaves page and the load-more setting unchanged.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        final int i = pga;
        this.page = i;
        if (i >= lastPager) {
            refreshLayout.setEnableLoadMore(false);
        } else if (isLoadMoreEnabled()) {
            refreshLayout.setEnableLoadMore(true);
        }
        // Pages 1 and below replace the current rows, so a refresh does not add to old data.
        if (i <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Ends the overlay and both indicators without touching the rows or the page.
     */
    public void finishLoading() {
        this.hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecy() {
        return recyclerView;
    }

    public RecyclerView getRecycler() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    /**
     * Each reload entry point sets page to 1 before calling loadData. This one does not show the
     * overlay.
     */
    public void refreshData() {
        this.page = 0;
        this.page++;
        loadData(page);
    }

    public void retryLoad() {
        this.page = 0;
        this.page++;
        showLoading();
        loadData(page);
    }

    public void loadInitialData() {
        this.page = 0;
        this.page++;
        // The overlay appears only while the list has no rows, so a reload over existing data
        // keeps those rows visible.
        if (adapter.getData() == null || ListUtils.isEmpty(adapter.getData())) {
            showLoading();
        }
        loadData(page);
    }

    /**
     * Toggles the empty view from simple_view_list, which is a separate view from the adapter's
     * empty view built by getEmptyView.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }
}
