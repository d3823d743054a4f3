/*
 * Shows a non-paged list supplied all at once through setData, with a DefaultLoadView switching
 * between the empty view and the list. onCreateView inflates the layout once and runs initViews
 * and bindRefreshCallback. Then markViewReady sets the viewCreated flag and applies the current
 * items. Until that flag is set, setData only stores the items, so data given before the view
 * exists is shown when the view is created.
 */
package com.lornelio.xbase.ui.old;

import com.valrovex.yipei.R;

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

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;

import java.util.ArrayList;
import java.util.List;


/**
 * 列表数据管理Fragment，不带分页功能。
 *
 * @deprecated 该类已废弃。
 */
@Deprecated
public abstract class DataListFragment extends Fragment {

    private LinearLayout rootLayout;
    /**
     * Gates every adapter and state-view call; it stays false until markViewReady runs at the end
     * of onCreateView.
     */
    private boolean viewCreated = false;
    private RecyclerView recyclerView;
    public DefaultLoadView loadView;
    private List items = new ArrayList();
    private ItemAdapter adapter;

    private void addHeaderView(){
        //头部视图
        View headerView = createHeaderView(rootLayout);
        if (headerView != null) {
            rootLayout.addView(headerView, 0);
        }
    }

    private void updateLoadState(){
        if (!viewCreated) {
            return;
        }

        // An empty list shows the empty view; any item hides all state views so that the list is
        // visible.
        if (items.size() == 0) {
            loadView.showEmpty();
        }else{
            loadView.hideAll();
        }

        adapter.notifyDataSetChanged();
    }

    protected void markViewReady(){
        viewCreated = true;
        // Applies any items that were set before the view existed.
        updateLoadState();
    }

    protected void bindRefreshCallback(){
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // A refresh from the empty or fail layout only hides the state views; it requests
                // no new data.
                loadView.hideAll();
            }
        });
    }

    protected void initViews(){
        loadView = (DefaultLoadView) rootLayout.findViewById(R.id.load_view);
        // Set before any state view is created, so the empty view is painted with this colour.
        loadView.setLoadBackgroundColor(getBackgroundColor());
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recycler_view);

        //RecyclerView的布局管理器
        int columnCount = getColumnCount();
        // Example: a column count of 2 gives a two-span grid; 1 or less gives a vertical list.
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

        addHeaderView();
    }

    public void notifyDataChanged(){
        if (!viewCreated) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void setData(List items){
        // Items are copied into the fragment's own list. A null argument leaves it empty, which
        // shows the empty view once the view exists.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        updateLoadState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only for the first view; later calls return the same root.
        if (rootLayout == null) {
            rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_data_list,
                    container,
                    false);

            initViews();

            bindRefreshCallback();

            markViewReady();
        }

        return rootLayout;
    }

    public <T> List<T> getItems() {
        // The live backing list. Edits made through it need notifyDataChanged and do not switch
        // the empty state.
        return items;
    }

    protected int getBackgroundColor(){
        return Color.parseColor("#ffffff");
    }

    public <T> T getItem(int position){
        // Unchecked cast to the caller's type, so a wrong type fails only where the result is
        // used.
        return (T) items.get(position);
    }

    protected int getItemCount3(){
        return items.size();
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    //返回列表页头部视图，在RecyclerView外部
    protected View createHeaderView(ViewGroup parent){
        return null;
    }

    /**
     * 需要的列数 , num>1时用多列，否则用单列
     * 默认是1
     */
    protected int getColumnCount(){
        return 1;
    }

    protected int getItemType(int position){
        return 0;
    }

    protected void setListBackgroundColor(int color){
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    /**
     * Passes view types, holders, binding and item count on to the fragment's methods.
     */
    class ItemAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return DataListFragment.this.getItemType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemCount3();
        }
    }
}
