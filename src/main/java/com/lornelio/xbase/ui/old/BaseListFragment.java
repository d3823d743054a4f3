/*
 * Builds a paged RecyclerView screen from a fixed layout holding a DefaultLoadView, a
 * SmartRefreshLayout and the list, and drives the screen's state from subclass data loads.
 * onCreateView inflates the layout once, then runs initViews, bindListeners and startLoad in that
 * order, because the listeners and the first load need the views found by initViews. Subclasses
 * fetch a page in loadData and must report back through onDataLoaded. That method updates the
 * items list, the adapter, the state view and the refresh layout. pageIndex tracks the last
 * requested page: refresh paths reset it to 0 and load-more increments it.
 */
package com.lornelio.xbase.ui.old;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadViewProvider;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.valrovex.yipei.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 列表页面基类，提供以下功能：
 * <p>
 * 1. 初始化布局、列表、加载视图、刷新逻辑。
 * <p>
 * 2. 统一管理数据加载和页码传递。
 * <p>
 * 3. 子类只需实现数据绑定和刷新策略即可。
 *
 * @deprecated 该类已废弃。
 */
@Deprecated
public abstract class BaseListFragment extends Fragment {

    /**
     * Last page requested from loadData; onDataLoaded decrements it again when a later page fails.
     */
    private int pageIndex = 0;
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; a page-0 result replaces its contents and later pages append
     * to it.
     */
    private List items = new ArrayList();

    private ItemAdapter adapter;

    private void addHeaderFooter(){
        //头部视图和尾部视图
        View headerView = createHeaderView(rootLayout);
        if (headerView != null) {
            // Index 0 places the header above the list and state views from the inflated layout.
            rootLayout.addView(headerView, 0);
        }

        // Both the footer and the bottom view are appended at the end; the bottom view is added
        // later and so sits below the footer.
        View footerView = createFooterView(rootLayout);
        if (footerView != null) {
            rootLayout.addView(footerView, rootLayout.getChildCount());
        }

        View bottomView = createBottomView(rootLayout);
        if (bottomView != null) {
            rootLayout.addView(bottomView);
        }
    }

    private void onPullRefresh(SwipeRefreshLayout view){
        // Stops the empty view's spinner at once; reloadData then switches to the load view
        // instead.
        view.setRefreshing(false);
        reloadData();
    }

    public <T> List<T> getItems(){
        // Returns the live list, not a copy; changes made through it need notifyDataChanged to
        // reach the adapter.
        return items;
    }

    protected int getBackgroundColor(){
        return Color.parseColor("#ffffff");
    }

    public <T> T getItem(int position){
        return (T) items.get(position);
    }

    protected int getItemCount2(){
        return items.size();
    }

    //首次进入页面时的数据加载过程
    protected void startLoad(){
        // Called from onCreateView after bindListeners, so the load view is created through the
        // provider registered there.
        loadView.showLoad();
        pageIndex = 0;
        loadData(pageIndex);
    }

    protected void bindListeners(){
        //下拉刷新监听，下拉时加载第一页
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshStart();
                pageIndex = 0;
                loadData(pageIndex);
            }
        });

        //设置上滑到底时的监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. If that page comes back null, onDataLoaded steps
                // it back so the next load-more asks for the same page.
                pageIndex ++;
                loadData(pageIndex);
            }
        });

        // By default each provider method returns null, which lets DefaultLoadView fall through to
        // its own layouts.
        loadView.setLoadMutual(new LoadViewProvider() {
            @Override
            public View provideEmptyView(ViewGroup parent) {
                return createEmptyView(parent);
            }

            @Override
            public View provideFailView(ViewGroup parent) {
                return createFailView(parent);
            }

            @Override
            public View provideLoadView(ViewGroup parent) {
                return createLoadView(parent);
            }

            @Override
            public View provideLoadingView(ViewGroup parent) {
                return createLoadingView(parent);
            }
        });

        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // Runs from the refresh button or swipe layout in the default empty and fail
                // layouts: shows the load view and restarts from page 0.
                loadView.showLoad();
                pageIndex = 0;
                loadData(0);
            }
        });
    }

    protected void initViews(){
        loadView = (DefaultLoadView) rootLayout.findViewById(R.id.load_view);
        refreshLayout = (SmartRefreshLayout) rootLayout.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recycler_view);
        loadView.setLoadBackgroundColor(getBackgroundColor());

        //RecyclerView的布局管理器
        int columnCount = getColumnCount();
        // Example: getColumnCount() returning 3 gives a three-span grid; 1, 0 or a negative value
        // gives a single vertical list.
        if (columnCount <= 1) {
            //单列布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }else{//多列布局
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
        }

        //设置Adapter
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        //是否有加载更多
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        //是否可以刷新
        refreshLayout.setEnableRefresh(isRefreshEnabled());

        addHeaderFooter();
    }

    public void notifyDataChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载数据，加载第一页数据，显示正在加载视图
     */
    public void reloadData(){
        // Does nothing before onCreateView has found the load view.
        if (loadView != null) {
            loadView.showLoad();
            pageIndex = 0;
            loadData(pageIndex);
        }
    }

    /**
     * 显示加载中视图
     * 加载第一页数据
     */
    public void showLoadingAndReload(){
        if (loadView != null) {
            loadView.showLoading();
            pageIndex = 0;
            loadData(pageIndex);
        }
    }

    /**
     * 重新加载数据，加载第一页数据，不切换加载视图
     */
    public void refresh(){
        // Unlike reloadData, this keeps whatever state view is showing until onDataLoaded updates
        // it.
        if (loadView != null) {
            pageIndex = 0;
            loadData(pageIndex);
        }
    }

    public void removeItem(Object item){
        // Removes the first equal element; if that empties the list, the empty view is shown.
        items.remove(item);

        if (items.size() == 0) {
            loadView.showEmpty();
        }

        adapter.notifyDataSetChanged();
    }

    protected void setListBackgroundColor(int color){
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    protected boolean isLoadMoreEnabled(){
        return false;
    }

    protected boolean isRefreshEnabled(){
        // Both methods default to false, so pull-to-refresh stays off unless a subclass overrides
        // either one.
        return isPullRefreshEnabled();
    }

    protected boolean isPullRefreshEnabled(){
        return false;
    }

    //下拉刷新开始 / 第一页加载结束
    protected void onRefreshStart(){
    }

    protected void onRefreshEnd(){
    }

    public void setLoadMoreEnabled(boolean value){
        // Requires initViews to have run, because refreshLayout is null before onCreateView.
        refreshLayout.setEnableLoadMore(value);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept when the view is re-created, so setup and the first load happen
        // only once per fragment instance.
        if (rootLayout == null) {
            rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_base_list,
                    container,
                    false);

            initViews();

            bindListeners();

            startLoad();
        }

        return rootLayout;
    }

    protected View createEmptyView(ViewGroup parent){
        View contentView = createContentView(parent);
        // Without a content view this returns null and DefaultLoadView picks its own empty layout.
        // With one, the content is wrapped in a pull-to-refresh layout that reloads the list.
        if (contentView != null) {
            //包含刷新操作
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_refresh, parent, false);

            rootView.setBackgroundColor(getBackgroundColor());

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.empty_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(()->onPullRefresh(swipeRefreshLayout));
            swipeRefreshLayout.addView(contentView);

            return rootView;
        }

        return null;
    }

    public View createFailView(ViewGroup parent){
        return null;
    }

    public View createLoadView(ViewGroup parent){
        return null;
    }

    public View createLoadingView(ViewGroup parent){
        return null;
    }

    //空视图的内容视图
    protected View createContentView(ViewGroup parent){
        return null;
    }

    //数据加载, 如果有长拉加载更多功能，请在加载完数据后调用setLoadMoreEnabled设置是否能够加载更多
    protected abstract void loadData(int pageIndex);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    //返回列表页头部视图，在RecyclerView外部
    protected View createHeaderView(ViewGroup parent){
        return null;
    }

    //返回列表页尾部视图，在RecyclerView外部
    protected View createFooterView(ViewGroup parent){
        return null;
    }

    //返回固定在页面底部的视图（在尾部视图之后）
    protected View createBottomView(ViewGroup parent){
        return null;
    }

    //需要的列数 , num>1时用多列，否则用单列
    protected int getColumnCount(){
        return 1;
    }

    protected int getItemType(int position){
        return 0;
    }

    /**
     * 数据状态加载完成时调用，用来设置UI状态
     * 子类数据加载完成时一定要调用该方法来设置状态
     */
    public void onDataLoaded(int pageIndex, List items){
        // Every state view is hidden first; the branches below bring back the empty or fail view
        // when needed.
        loadView.hideAll();

        if (pageIndex == 0) {
            //如果有加载更多，则设置为true

            if (items == null) {
                // A null first page means the load failed, so the list is cleared and the fail
                // view is shown. An empty list shows the empty view, and a non-empty one replaces
                // the items.
                this.items.clear();
                adapter.notifyDataSetChanged();
                loadView.showFail();
            }else {
                if (items.size() == 0) {
                    //数据为空时，显示空数据视图
                    loadView.showEmpty();
                }else{
                    // Load-more is turned back on only when the subclass supports it, undoing a
                    // disable left by an earlier empty page.
                    if (isLoadMoreEnabled()) {
                        setLoadMoreEnabled(true);
                    }

                    loadView.hideAll();
                }

                this.items.clear();
                this.items.addAll(items);
                adapter.notifyDataSetChanged();
            }

            // Ends the pull-down animation for every first-page result, including failures.
            refreshLayout.finishRefresh();
            onRefreshEnd();
        }else{
            if (items == null) {
                // Example: load-more raised pageIndex from 1 to 2 and page 2 came back null, so it
                // returns to 1 and the next load-more requests 2 again.
                this.pageIndex--;
            }else if (items.size() == 0) {
                // An empty later page marks the end of the data, so load-more is turned off.
                setLoadMoreEnabled(false);
            }else {
                this.items.addAll(items);
                adapter.notifyDataSetChanged();
                loadView.hideAll();
            }

            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Passes holder creation, binding, view types and item count on to the fragment's overridable
     * methods.
     */
    class ItemAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return BaseListFragment.this.getItemType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemCount2();
        }
    }
}
