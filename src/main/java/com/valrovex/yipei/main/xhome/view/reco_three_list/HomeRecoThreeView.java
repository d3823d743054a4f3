/*
 * Wraps a vertical, non-nested-scrolling RecyclerView of HomeXActTitle sections rendered by
 * HomeRecoThreeListAdapter. Data arrives either as a list or as a single section wrapped in a
 * one-element list. iniView attaches the adapter created in iniCreate, so iniCreate must run
 * first. The view stays hidden until data is present, and any exception while applying data is
 * logged and also hides the view.
 */
package com.valrovex.yipei.main.xhome.view.reco_three_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoThreeView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private List<HomeXActTitle> titles;
    private HomeRecoThreeListAdapter adapter;

    public HomeRecoThreeView(@NonNull Context context) {
        super(context);
    }

    public HomeRecoThreeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoThreeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_three;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titles = new ArrayList<HomeXActTitle>();
        adapter = new HomeRecoThreeListAdapter(titles);
    }

    /**
     * Attaches the adapter built in iniCreate and starts hidden until data arrives.
     */
    @Override
    public void iniView() {
        recyclerView = (RecyclerView) findViewById(R.id.view_hd_reco_re);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager rebLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(rebLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        this.setVisibility(GONE);
    }

    /**
     * A null or empty list hides the view and leaves the adapter's old data in place. A non-empty
     * list replaces the adapter data and shows the view.
     */
    public void setData(List<HomeXActTitle> data) {
        try {
            if (ListUtils.isEmpty(data)) {
                this.setVisibility(GONE);
                return;
            }
            titles = data;
            adapter.setNewData(data);
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            ErrorLogger.log(e);
            this.setVisibility(GONE);
        }
    }

    /**
     * Lets a caller with one section reuse the list adapter: a null section hides the view, and
     * anything else becomes a fresh one-element list.
     */
    public void setData(HomeXActTitle data) {
        try {
            if (data == null) {
                this.setVisibility(GONE);
                return;
            }

            List<HomeXActTitle> list = new ArrayList<>();
            list.add(data);
            titles = list;

            adapter.setNewData(list);
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            ErrorLogger.log(e);
            this.setVisibility(GONE);
        }
    }
}
