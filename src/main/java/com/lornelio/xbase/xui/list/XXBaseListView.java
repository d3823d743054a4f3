/*
 * Offers the same paged RecyclerView list as a self-contained RelativeLayout. Every constructor
 * inflates the list layout into this view, then builds the adapter, sets up the gestures and
 * starts the first load. As a result, subclass hooks such as getColumn, isLoadOnStart and loadPage
 * run while the base constructor is still executing, before subclass fields are initialized.
 * Subclasses fetch pages in loadPage and report back through finishLoad, finishLoadWithExtra or
 * the synchronized applyLoadResult. applyLoadResult can also buffer a result in the pending fields
 * until startInitialLoad sets initRequested. The data list, page counter and footer flags are
 * shared by all these paths and by the adapter callbacks.
 */
package com.lornelio.xbase.xui.list;

import com.valrovex.yipei.R;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.load.LoadStyle;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.lornelio.xbase.ui.load.RefreshCallback;

import loadstyle.DefaultLoadStyle;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class XXBaseListView extends RelativeLayout implements BaseRvAdapter.ItemCallback {
    protected View rootView;
    protected LoadView loadView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected BaseRvAdapter adapter;
    protected List data = new ArrayList();
    /**
     * Index of the most recently requested page; page 0 results replace the list and later pages
     * append.
     */
    protected int page = 0;
    /**
     * With both hasFooter and noMoreData true and at least one row, the adapter adds one footer
     * row at the end.
     */
    private boolean hasFooter;
    private boolean noMoreData;

    /**
     * False until startInitialLoad runs; while false, applyLoadResult stores results in the
     * pending fields instead of touching the views.
     */
    private boolean initRequested = false;
    private int pendingPage = 0;
    private List pendingData = new ArrayList();
    private Object loadExtra;
    private boolean pendingNoMore = false;

    public XXBaseListView(Context context) {
        super(context);
        initView();
    }

    public XXBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XXBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: initViews finds the views and builds the adapter that bindListeners,
     * initLoadView and startInitialLoad rely on.
     */
    private void initView() {
        rootView = RelativeLayout.inflate(getContext(), R.layout.list_layout, this);
        initViews();
        bindListeners();
        initLoadView();
        startInitialLoad();
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Unchecked cast decided by the caller's target type; a mismatched type fails with
     * ClassCastException at the assignment.
     */
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    protected final void bindListeners() {
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // Retry and pull-to-refresh restart at page 0 so the result replaces the list.
                page = 0;
                loadPage(page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadPage(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment so page holds the requested index; a failed result steps it back
                // so the same page is asked for again.
                loadPage(++page);
            }
        });

    }


    protected final void initViews() {
        loadView = rootView.findViewById(R.id.loadView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        int column = getColumn();
        // 1 or -1 gives a vertical or horizontal list; other values give a grid of abs(column)
        // spans, vertical when positive, e.g. 2 makes a two-column vertical grid.
        if (column == 1 || column == -1) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), Math.abs(column));
            manager.setReverseLayout(false);
            manager.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
        }

        // 初始化适配器
        adapter = new BaseRvAdapter(getContext(), new BaseRvAdapter.ItemCallback() {
            @Override
            public void bindItem(BaseRvViewHolder holder, int position) {
                // getItemCount here includes the footer, so with 5 data rows the footer is
                // position 5 and is not passed to the subclass.
                if (noMoreData && hasFooter && getItemCount() == position + 1) {
                    // 如果是footer
                } else {
                    XXBaseListView.this.bindItem(holder, position);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                if (noMoreData && hasFooter && viewType == -1) {
                    return getItemFooterLayoutId();
                }
                return XXBaseListView.this.getItemLayoutId(viewType);
            }

            @Override
            public int getItemCount() {
                int count = XXBaseListView.this.getItemCount();
                // No footer is added to an empty list, so it never appears alone.
                if (noMoreData && hasFooter && count > 0) {
                    return count + 1;
                }
                return count;
            }

            @Override
            public int getItemViewType(int position) {
                if (noMoreData && hasFooter) {
                    if (getItemCount() - 1 == position) {
                        return -1;
                    }
                }
                return XXBaseListView.this.getItemViewType(position);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableRefresh(isRefreshEnabled());
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void initLoadView() {
        loadView.setLoad(new DefaultLoadStyle());
    }

    protected void startInitialLoad() {
        initRequested = true;
        // With isLoadOnStart false no request is made and applyPendingData shows whatever was
        // buffered.
        if (isLoadOnStart()) {
            loadView.showLoading();
            page = 0;
            loadPage(page);
        } else {
            applyPendingData();
        }
    }

    /**
     * Both reload methods restart at page 0 and do nothing if the LoadView was not found; this one
     * shows the plain loading state, resetAndReload the reloading state.
     */
    public void showLoadingAndReload() {
        if (loadView != null) {
            loadView.showLoading();
            page = 0;
            loadPage(page);
        }
    }

    public void resetAndReload() {
        if (loadView != null) {
            loadView.showReloading();
            page = 0;
            loadPage(page);
        }
    }

    /**
     * Passes isOver as false, so through applyLoadResult a non-empty result sets noMoreData to
     * true.
     */
    public synchronized void finishLoadSynced(int page, List list, Object extra) {
        applyLoadResult(page, list, false, extra);
    }

    protected boolean isLoadOnStart() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected int getColumn() {
        return 1;
    }

    protected int getItemFooterLayoutId() {
        return -1;
    }

    protected void setDataBackgroundColor(@ColorInt int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    protected abstract void loadPage(int page);

    @Override
    public abstract void bindItem(BaseRvViewHolder holder, int position);

    @Override
    public abstract int getItemLayoutId(int viewType);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles the gesture directly; a later setNoMoreData call can switch it again.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void setLoad(LoadStyle load) {
        loadView.setLoad(load);
    }

    /**
     * true disables load-more; false re-enables it only when isLoadMoreEnabled allows it. The
     * adapter refresh adds or removes the footer row.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (isLoadMoreEnabled()) {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 加锁归并页面数据。
     * 初始化完成前收到的结果先暂存，初始化时再应用。
     */
    public synchronized void applyLoadResult(int page, List list, boolean isOver, Object extra) {
        // Once initialized, the result goes straight to the views, and the field page is set to
        // the reported page first.
        if (initRequested) {
            this.page = page;
            if (page == 0) {
                if (list == null) {
                    data.clear();
                    notifyDataChanged();
                    loadView.showError(extra);
                } else {
                    if (list.size() == 0) {
                        loadView.showEmpty(extra);
                        setNoMoreData(true);
                    } else {
                        // noMoreData becomes the inverse of isOver, e.g. isOver true leaves
                        // load-more enabled when isLoadMoreEnabled allows it.
                        setNoMoreData(!isOver);
                        loadView.showContent();
                    }
                    data.clear();
                    data.addAll(list);
                    notifyDataChanged();
                }
                refreshLayout.finishRefresh();
            } else {
                if (list == null) {
                    // A failed later page leaves page one below the failed index, so the next
                    // load-more requests that index again.
                    this.page = page - 1;
                } else {
                    if (list.size() == 0) {
                        setNoMoreData(true);
                    } else {
                        data.addAll(list);
                        notifyDataChanged();
                        loadView.showContent();
                        setNoMoreData(!isOver);
                    }
                }
                refreshLayout.finishLoadMore();
            }
        } else {
            // Before initialization only the pending fields change: page 0 replaces the buffered
            // rows or nulls them to mark an error, and later pages append to them.
            this.pendingPage = page;
            this.pendingNoMore = isOver;
            if (page == 0) {
                if (list == null) {
                    pendingData = null;
                    loadExtra = extra;
                } else {
                    loadExtra = extra;
                    pendingData.clear();
                    pendingData.addAll(list);
                }
            } else {
                if (list == null) {
                    // This steps back the live page field, not pendingPage.
                    this.page--;
                } else {
                    pendingData.addAll(list);
                }
            }
        }
    }

    public void finishLoad(int page, List list) {
        finishLoadWithExtra(page, list, null);
    }

    /**
     * Unlike applyLoadResult, this never copies its page argument into the field; it relies on the
     * gestures having set it.
     */
    public void finishLoadWithExtra(int page, List list, Object extra) {
        if (page == 0) {
            if (list == null) {
                data.clear();
                notifyDataChanged();
                loadView.showError(extra);
            } else {
                if (list.size() == 0) {
                    loadView.showEmpty(extra);
                    setNoMoreData(true);
                } else {
                    // When load-more is disabled, a non-empty first page leaves noMoreData as it
                    // was, so a footer shown earlier can stay.
                    if (isLoadMoreEnabled()) {
                        setNoMoreData(false);
                    }
                    loadView.showContent();
                }
                data.clear();
                data.addAll(list);
                notifyDataChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (list == null) {
                // A failed later page steps the field back, e.g. failed page 2 leaves page at 1,
                // and the rows shown stay unchanged.
                this.page--;
            } else {
                if (list.size() == 0) {
                    setNoMoreData(true);
                    notifyDataChanged();
                } else {
                    setNoMoreData(false);
                    data.addAll(list);
                    notifyDataChanged();
                    loadView.showContent();
                }
            }
            // Stops the load-more spinner for every later-page outcome, failure included.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows what applyLoadResult buffered; an untouched buffer is an empty list and shows the
     * empty state. For rows, noMoreData becomes the inverse of the buffered isOver, as in
     * applyLoadResult.
     */
    private synchronized void applyPendingData() {
        if (pendingData == null) {
            loadView.showError(loadExtra);
        } else if (pendingData.size() == 0) {
            loadView.showEmpty(loadExtra);
        } else {
            this.page = pendingPage;
            data.addAll(pendingData);
            notifyDataChanged();
            loadView.showContent();
            setNoMoreData(!pendingNoMore);
        }
    }

    /**
     * Returns the live data list itself, unchecked; changes made to it reach the screen only after
     * notifyDataChanged.
     */
    public <T> List<T> getAllData() {
        return data;
    }
}
