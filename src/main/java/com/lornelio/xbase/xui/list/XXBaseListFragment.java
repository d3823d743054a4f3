/*
 * Hosts a paged RecyclerView list inside a fragment: onCreateView inflates the layout once, sets
 * up the layout manager and a footer-aware adapter, hooks the retry, pull-to-refresh and load-more
 * gestures, then starts the first load. Subclasses supply rows through bindItem and
 * getItemLayoutId, fetch pages in loadPage, and report each result through finishLoad or
 * finishLoadWithExtra. The gestures set the shared page counter before calling loadPage. The
 * finish methods then replace data for page 0 or append for later pages, and switch the LoadView
 * between loading, content, empty and error states.
 */
package com.lornelio.xbase.xui.list;

import com.valrovex.yipei.R;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public abstract class XXBaseListFragment extends Fragment implements BaseRvAdapter.ItemCallback {
    protected View rootView;
    protected LoadView loadView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected BaseRvAdapter adapter;
    protected List data = new ArrayList();
    /**
     * Index of the most recently requested page; 0 is the first page, which the finish methods
     * treat as a full replacement rather than an append.
     */
    protected int page = 0;
    /**
     * When both hasFooter and noMoreData are true and there is at least one row, the adapter
     * reports one extra row at the end that uses the footer layout.
     */
    private boolean hasFooter;
    private boolean noMoreData;

    /**
     * Set by startInitialLoad; the pending fields below are what applyPendingData reads when
     * startInitialLoad does not fetch.
     */
    private boolean initRequested = false;
    private int pendingPage = 0;
    private List pendingData = new ArrayList();
    private Object loadExtra;
    private boolean pendingNoMore = false;

    /**
     * A null buffer shows the error state and an empty one the empty state; otherwise the rows are
     * appended and the buffered page and end-of-data flag take effect. pendingData starts as an
     * empty list, so an untouched buffer shows the empty state.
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
            setNoMoreData(pendingNoMore);
        }
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }


    /**
     * Unchecked cast: the caller's target type decides T, so asking for the wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    protected final void bindListeners() {
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // The LoadView retry and pull-to-refresh both restart from page 0, so the result
                // replaces the list instead of appending to it.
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
                // Pre-increment so page already holds the requested index; if that page fails,
                // finishLoadWithExtra steps it back so the next load-more asks for it again.
                loadPage(++page);
            }
        });

    }


    /**
     * Must run first after inflation, because bindListeners, initLoadView and startInitialLoad all
     * use the views and adapter found or built here.
     */
    protected final void initViews() {
        loadView = rootView.findViewById(R.id.loadView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // 1 or -1 gives a single-column vertical or horizontal list; any other value gives a grid
        // with abs(column) spans, vertical when positive, e.g. -3 makes a horizontal grid three
        // rows high.
        int column = getColumn();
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
                // getItemCount here is the adapter's own count including the footer, so with 10
                // data rows the footer sits at position 10 and is never passed to the subclass
                // bindItem.
                if (noMoreData && hasFooter && getItemCount() == position + 1) {
                    // 如果是footer
                } else {
                    XXBaseListFragment.this.bindItem(holder, position);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                // -1 is the view type that getItemViewType below gives the footer; every other
                // type goes to the subclass.
                if (noMoreData && hasFooter && viewType == -1) {
                    return getItemFooterLayoutId();
                }
                return XXBaseListFragment.this.getItemLayoutId(viewType);
            }

            @Override
            public int getItemCount() {
                int count = XXBaseListFragment.this.getItemCount();
                // The footer is added only when there are rows, so an empty list never shows it on
                // its own.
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
                return XXBaseListFragment.this.getItemViewType(position);
            }
        });
        recyclerView.setAdapter(adapter);

        // Starting switches come from the subclass hooks; setNoMoreData later turns load-more off
        // and back on.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableRefresh(isRefreshEnabled());
    }

    /**
     * True when the list cannot scroll upward any further, or when the views do not exist yet.
     */
    public boolean isAtTop() {
        if (recyclerView != null) {
            return !recyclerView.canScrollVertically(-1);
        }
        return true;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void initLoadView() {
        loadView.setLoad(new DefaultLoadStyle());
    }

    /**
     * With isLoadOnStart false no request is made, and whatever applyPendingData finds is shown
     * instead.
     */
    protected void startInitialLoad() {
        initRequested = true;
        if (isLoadOnStart()) {
            loadView.showLoading();
            page = 0;
            loadPage(page);
        } else {
            applyPendingData();
        }
    }

    /**
     * Does nothing before onCreateView has found the LoadView; otherwise shows the reloading state
     * and fetches page 0 again.
     */
    public void reload() {
        if (loadView != null) {
            loadView.showReloading();
            page = 0;
            loadPage(page);
        }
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

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Dereferences the adapter, so call it only after the view has been created.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }

    public void setLoad(LoadStyle load) {
        loadView.setLoad(load);
    }

    /**
     * true disables load-more; false re-enables it only when isLoadMoreEnabled allows it, so a
     * subclass with load-more off keeps it off. The adapter refresh makes the footer row appear or
     * disappear.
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


    protected void finishLoad(int page, List list) {
        finishLoadWithExtra(page, list, null);
    }

    protected void finishLoadWithExtra(int page, List list, Object extra) {
        // Page 0 replaces the list: null clears it and shows the error state, empty shows the
        // empty state and ends paging, and anything else reopens paging and shows content. The
        // refresh spinner stops in every case.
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
                    setNoMoreData(false);
                    loadView.showContent();
                }
                data.clear();
                data.addAll(list);
                notifyDataChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (list == null) {
                // A failed later page steps the field back, e.g. a failed page 3 leaves page at 2,
                // so the next load-more asks for 3 again; the rows already shown stay.
                this.page--;
            } else {
                if (list.size() == 0) {
                    // An empty later page marks the end of data, which also shows the footer row
                    // if it is enabled.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so setup and the first load run once
        // per fragment instance; each step needs the one before it.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.list_layout,container,false);
            initViews();
            bindListeners();
            initLoadView();
            startInitialLoad();
        }

        return rootView;
    }
}
