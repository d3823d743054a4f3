/*
 * Turns the abstract list view into a concrete one whose rows, layouts, view types, footer layout
 * and page loading all come from a ListDelegate set after construction through setEachInter. The
 * base constructor runs setup before any delegate exists, so isLoadOnStart is forced to false and
 * no loadPage reaches the still-null delegate. The base therefore shows the empty state until
 * setEachInter applies the delegate's switches and optional first load.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

import com.lornelio.xbase.ui.load.RefreshCallback;

public class XXSuperListView extends XXBaseListView {

    public XXSuperListView(Context context) {
        super(context);
    }

    public XXSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These overrides use the delegate without a null check, so setEachInter must run before any
     * row is bound or a page is requested.
     */
    @Override
    protected int getItemFooterLayoutId() {
        return delegate.getFooterLayoutId();
    }

    @Override
    protected void loadPage(int page) {
        delegate.loadPage(page);
    }

    @Override
    public void bindItem(BaseRvViewHolder holder, int position) {
        delegate.bindItem(holder, position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return delegate.getItemLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType2(position);
    }

    /**
     * The three hooks with defaults are read only in setEachInter, not by the base view's own
     * switches.
     */
    public static abstract class ListDelegate {
        protected abstract void loadPage(int page);

        protected abstract void bindItem(BaseRvViewHolder holder, int position);

        protected abstract int getItemLayoutId(int viewType);

        protected int getItemViewType2(int position) {
            return 0;
        }

        protected int getFooterLayoutId() {
            return -1;
        }

        /** 是否启用下拉刷新，默认不启用 */
        protected boolean isRefreshEnabled() {
            return false;
        }

        /** 是否启用上拉加载，默认不启用 */
        protected boolean isLoadMoreEnabled() {
            return false;
        }

        /** 设置后是否立即加载第一页，默认不加载 */
        protected boolean isLoadOnStart() {
            return false;
        }
    }

    private ListDelegate delegate;

    /**
     * Applies the delegate's gesture switches, makes the LoadView retry show the loading state
     * before refetching page 0, and starts the first load if the delegate asks. A null delegate is
     * stored but changes nothing else.
     */
    public void setEachInter(ListDelegate delegate) {
        this.delegate = delegate;
        if (delegate != null) {
            refreshLayout.setEnableRefresh(delegate.isRefreshEnabled());
            // The base isLoadMoreEnabled stays false here, so once setNoMoreData(true) turns
            // load-more off, setNoMoreData(false) does not turn it back on.
            refreshLayout.setEnableLoadMore(this.delegate.isLoadMoreEnabled());
            loadView.setLoadRefresh(new RefreshCallback() {
                @Override
                public void onRefresh() {
                    showLoadingAndReload();
                }
            });
            if (delegate.isLoadOnStart()) {
                showLoadingAndReload();
            }
        }
    }

    public void refresh() {
        showLoadingAndReload();
    }

    @Override
    protected boolean isLoadOnStart() {
        return false;
    }

}
